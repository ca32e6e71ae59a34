package app.core;

import android.transition.Transition;
import android.widget.PopupWindow;

// Stand-in for appcompat's PopupWindow transition helpers (renamed): the platform setters.
public final class PopupTransitionHelper {
    private PopupTransitionHelper() {
    }

    public static void setEnterTransition(PopupWindow popupWindow, Transition transition) {
        popupWindow.setEnterTransition(transition);
    }

    public static void setExitTransition(PopupWindow popupWindow, Transition transition) {
        popupWindow.setExitTransition(transition);
    }
}
