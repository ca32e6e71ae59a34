package app.core;

import android.graphics.Rect;
import android.view.View;

// Stand-in for Compose UI's focus interop helpers: a FocusDirection (Next 1, Previous 2, Left 3,
// Right 4, Up 5, Down 6, Enter 7, Exit 8) as the platform's View.FOCUS_* constant (null for Enter
// and Exit), and requestInteropFocus: the view asked to take focus coming from that direction and
// rect (a ViewGroup hands it on to its descendants); true when it took it. Under the same renamed
// holder, Compose UI's Path() factory: a new empty platform path (createPath).
public final class FocusDirectionUtil {
    private FocusDirectionUtil() {
    }

    public static PathWrapper createPath() {
        return new PathWrapper();
    }

    public static Integer toAndroidDirection(int focusDirection) {
        switch (focusDirection) {
            case 1:
                return View.FOCUS_FORWARD;
            case 2:
                return View.FOCUS_BACKWARD;
            case 3:
                return View.FOCUS_LEFT;
            case 4:
                return View.FOCUS_RIGHT;
            case 5:
                return View.FOCUS_UP;
            case 6:
                return View.FOCUS_DOWN;
            default:
                return null;
        }
    }

    public static boolean requestFocusInDirection(View view, Integer direction, Rect rect) {
        return direction == null ? view.requestFocus() : view.requestFocus(direction, rect);
    }
}
