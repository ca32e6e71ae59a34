package app.core;

import android.view.View;
import android.view.ViewTreeObserver;

import androidx.compose.ui.platform.AndroidComposeView;

// Stand-in for Compose UI's FocusGroupPropertiesNode: the focus group around a view embedded in a
// composition (AndroidView). It knows the embedded view, the composition's host view (its owner)
// and the embedded view's descendant that last took focus (focusedChild), which it follows through
// the host's global focus listener as Compose's node does.
public final class ComposeFocusHost implements ViewTreeObserver.OnGlobalFocusChangeListener {
    public final AndroidComposeView owner;
    public final View view;
    public View lastFocusedView;

    public ComposeFocusHost(AndroidComposeView owner, View view) {
        this.owner = owner;
        this.view = view;
        owner.getViewTreeObserver().addOnGlobalFocusChangeListener(this);
    }

    @Override
    public void onGlobalFocusChanged(View oldFocus, View newFocus) {
        lastFocusedView = newFocus != null && ViewFocusUtil.isValidCandidate(view, newFocus) ? newFocus : null;
    }
}
