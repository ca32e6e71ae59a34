package app.core;

// Stand-in for Compose UI's ComposeUiNode under the name UiNode: its companion, whose setters and
// constructor the code reads from ComposeNodes.
public final class UiNode {
    public static final UiNode companion = new UiNode();

    private UiNode() {
    }
}
