/*
 * Shows and hides the soft keyboard for the held view through the view's WindowInsetsController
 * when one exists, and otherwise falls back to the base class. hide briefly registers a
 * controllable-insets listener to learn whether the IME can be controlled; if it cannot, hide
 * first goes through InputMethodManager and then asks the controller to hide the IME. The view
 * field may be null and is read again on each call.
 */
package app.core;

import android.os.Build;
import android.view.View;
import android.view.WindowInsets;
import android.view.WindowInsetsController;
import android.view.inputmethod.InputMethodManager;

import java.util.concurrent.atomic.AtomicBoolean;

public final class ImeController extends ImeControllerBase {
    /**
     * Assigned from outside; while it is null, hide and show skip the controller path.
     */
    public View view;

    public ImeController(int type, Object host) {
        super(type, host);
    }

    @Override
    public final void hide() {
        View view = this.view;
        WindowInsetsController windowInsetsController;
        if (view != null) {
            windowInsetsController = view.getWindowInsetsController();
        } else {
            windowInsetsController = null;
        }
        if (windowInsetsController != null) {
            AtomicBoolean atomicBoolean = new AtomicBoolean(false);
            InsetsListener listener = new InsetsListener(atomicBoolean);
            windowInsetsController.addOnControllableInsetsChangedListener(listener);
            // the listener reports synchronously whether the IME is controllable; otherwise hide it directly
            if (!atomicBoolean.get() && view != null) {
                ((InputMethodManager) view.getContext().getSystemService("input_method")).hideSoftInputFromWindow(view.getWindowToken(), 0);
            }
            // The listener is removed straight after the check, so it stays registered only during
            // this call.
            windowInsetsController.removeOnControllableInsetsChangedListener(listener);
            // The insets hide is issued in both cases, after any InputMethodManager hide.
            windowInsetsController.hide(WindowInsets.Type.ime());
            // Returning here skips the base hide whenever a controller was found.
            return;
        }
        super.hide();
    }

    @Override
    public final void show() {
        View view = this.view;
        // Below API 33, isActive is called and its result is discarded.
        if (view != null && Build.VERSION.SDK_INT < 33) {
            ((InputMethodManager) view.getContext().getSystemService("input_method")).isActive();
        }
        WindowInsetsController windowInsetsController;
        if (view != null) {
            windowInsetsController = view.getWindowInsetsController();
        } else {
            windowInsetsController = null;
        }
        if (windowInsetsController != null) {
            windowInsetsController.show(WindowInsets.Type.ime());
        }
        // Unlike hide, show always runs the base implementation as well, even when a controller
        // was used.
        super.show();
    }
}
