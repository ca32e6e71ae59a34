package app.core;

import android.view.View;

// Stand-in for Compose's FocusManager under the name FocusResult: clear() takes the focus from
// the focused view of the host it was made for (clearFocus with force false).
public final class FocusResult {
    private final View host;

    public FocusResult(View host) {
        this.host = host;
    }

    public void clear() {
        View focused = host.findFocus();
        if (focused != null) {
            focused.clearFocus();
        }
    }
}
