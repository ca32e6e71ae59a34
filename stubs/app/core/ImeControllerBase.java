package app.core;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

// Stand-in for androidx.core's SoftwareKeyboardControllerCompat.Impl (the base the API 30 form,
// ImeController, extends): shows or hides the soft keyboard for the host view through the
// InputMethodManager. host is the view (or holds none).
public class ImeControllerBase {
    public final int type;
    private final View hostView;

    public ImeControllerBase(int type, Object host) {
        this.type = type;
        this.hostView = host instanceof View ? (View) host : null;
    }

    public void show() {
        View v = hostView;
        if (v == null) {
            return;
        }
        if (v.isInEditMode() || v.onCheckIsTextEditor()) {
            v.requestFocus();
        } else {
            v = v.getRootView().findFocus();
        }
        if (v == null) {
            v = hostView.getRootView().findViewById(android.R.id.content);
        }
        if (v != null && v.hasWindowFocus()) {
            View target = v;
            target.post(() -> ((InputMethodManager) target.getContext().getSystemService(Context.INPUT_METHOD_SERVICE))
                    .showSoftInput(target, 0));
        }
    }

    public void hide() {
        View v = hostView;
        if (v != null) {
            ((InputMethodManager) v.getContext().getSystemService(Context.INPUT_METHOD_SERVICE))
                    .hideSoftInputFromWindow(v.getWindowToken(), 0);
        }
    }
}
