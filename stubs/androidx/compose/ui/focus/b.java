package androidx.compose.ui.focus;

import android.graphics.Rect;
import android.view.FocusFinder;
import android.view.View;
import android.view.ViewGroup;

import app.core.FloatRect;
import app.core.FocusBoundsUtil;
import app.core.FocusDirectionUtil;

import kotlin.jvm.functions.Function1;

// Stand-in for Compose UI's FocusOwnerImpl under its obfuscated name b: focus is the host views'
// own. a(direction, force, refreshFocusEvents) clears it (FocusOwner.clearFocus): the focused view
// under the host gives its focus up; true when one did. c(direction, focusedRect, onFound) is
// focusSearch: the next focusable view under the host in that direction, from the focused view (or
// from the rect when none is focused), handed to onFound, whose answer it returns; false when
// there is none (and for Enter and Exit, which plain views have no counterpart for).
// getFocusRect() is the focused view's bounds in the host, or null.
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

    public Boolean c(int focusDirection, FloatRect focusedRect, Function1 onFound) {
        Integer direction = FocusDirectionUtil.toAndroidDirection(focusDirection);
        if (direction == null || !(host instanceof ViewGroup)) {
            return Boolean.FALSE;
        }
        ViewGroup root = (ViewGroup) host;
        View focused = focusedChild();
        FocusFinder finder = FocusFinder.getInstance();
        View next;
        if (focused == null && focusedRect != null) {
            next = finder.findNextFocusFromRect(root, FocusBoundsUtil.boundsOf(focusedRect), direction);
        } else {
            next = finder.findNextFocus(root, focused, direction);
        }
        if (next == null) {
            return Boolean.FALSE;
        }
        return (Boolean) onFound.invoke(next);
    }

    public FloatRect getFocusRect() {
        View focused = focusedChild();
        if (focused == null) {
            return null;
        }
        Rect bounds = new Rect();
        focused.getDrawingRect(bounds);
        ((ViewGroup) host).offsetDescendantRectToMyCoords(focused, bounds);
        return new FloatRect(bounds.left, bounds.top, bounds.right, bounds.bottom);
    }

    private View focusedChild() {
        View focused = host.findFocus();
        return focused == host || !(host instanceof ViewGroup) ? null : focused;
    }
}
