package app.core;

import android.widget.PopupWindow;

// Stand-in for androidx PopupWindowCompat (renamed): the platform touch-modal setter.
public final class PopupWindowCompatHelper {
    private PopupWindowCompatHelper() {
    }

    public static void setTouchModal(PopupWindow popupWindow, boolean touchModal) {
        popupWindow.setTouchModal(touchModal);
    }
}
