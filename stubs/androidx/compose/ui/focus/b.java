package androidx.compose.ui.focus;

import android.view.View;

// Stand-in for Compose UI's FocusOwnerImpl under its obfuscated name b: focus is the host views'
// own. a(direction, force, refreshFocusEvents) clears it (FocusOwner.clearFocus): the focused view
// under the host gives its focus up; true when one did.
public final class b implements app.core.yg1 {
    private final View host;

    public b(View host) {
        this.host = host;
    }

    public boolean a(int focusDirection, boolean force, boolean refreshFocusEvents) {
        View focused = host.findFocus();
        if (focused == null) {
            return false;
        }
        focused.clearFocus();
        return true;
    }
}
