package app.core;

import android.view.View;

// Stand-in for Compose's FocusManager under the name FocusResult: clear() takes the focus from
// the focused view of the host it was made for (clearFocus with force false). DONE and IGNORED
// are FocusRequester.Default and FocusRequester.Cancel, the answers of an embedded view's focus
// group on enter and exit: markers only, made for no host, as Compose's are not to be used.
public final class FocusResult {
    public static final FocusResult DONE = new FocusResult(null);
    public static final FocusResult IGNORED = new FocusResult(null);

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
