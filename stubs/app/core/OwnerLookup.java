package app.core;

import androidx.compose.ui.platform.AndroidComposeView;

// Stand-in for Compose UI's DelegatableNode.requireOwner() as the embedded view's focus group calls
// it: the composition's host view.
public final class OwnerLookup {
    private OwnerLookup() {
    }

    public static AndroidComposeView getOwnerView(ComposeFocusHost node) {
        return node.owner;
    }
}
