package app.core;

import android.graphics.Rect;
import android.view.View;
import android.view.ViewParent;

// Stand-in under the name ViewFocusUtil for Compose UI's colour conversions: Color.toArgb (the
// sRGB ARGB int of a colour packed in the high word; Unspecified reads as transparent black),
// Color(argb), and lerp between two colours. Also for the focus interop helpers of its
// FocusGroupPropertiesNode (ComposeFocusHost): getHostView is the embedded view,
// computeFocusRect the focus owner's focused rect moved into the embedded view's coordinates (null
// when nothing is focused), isValidCandidate whether a view lies inside the embedded view.
public final class ViewFocusUtil {
    private ViewFocusUtil() {
    }

    public static int toArgb(long color) {
        if (color == ColorValues.UNSPECIFIED) {
            return 0;
        }
        return (int) (color >>> 32);
    }

    public static int toColorInt(long color) {
        return toArgb(color);
    }

    public static long fromArgb(int argb) {
        return ColorValues.pack(argb);
    }

    /** lerp(start, stop, fraction) per ARGB channel, fraction held to 0..1. */
    public static long lerpColor(long start, long stop, float fraction) {
        float t = Math.max(0f, Math.min(1f, fraction));
        int a = toArgb(start);
        int b = toArgb(stop);
        int out = 0;
        for (int shift = 0; shift <= 24; shift += 8) {
            int ca = (a >>> shift) & 0xFF;
            int cb = (b >>> shift) & 0xFF;
            out |= (Math.round(ca + (cb - ca) * t) & 0xFF) << shift;
        }
        return fromArgb(out);
    }

    public static View getHostView(ComposeFocusHost node) {
        return node.view;
    }

    public static Rect computeFocusRect(yg1 focusOwner, View hostView, View embeddedView) {
        FloatRect focused = ((androidx.compose.ui.focus.b) focusOwner).getFocusRect();
        if (focused == null) {
            return null;
        }
        int[] host = new int[2];
        hostView.getLocationOnScreen(host);
        int[] embedded = new int[2];
        embeddedView.getLocationOnScreen(embedded);
        int dx = host[0] - embedded[0];
        int dy = host[1] - embedded[1];
        return new Rect((int) focused.left + dx, (int) focused.top + dy, (int) focused.right + dx, (int) focused.bottom + dy);
    }

    public static boolean isValidCandidate(View embeddedView, View candidate) {
        for (ViewParent parent = candidate.getParent(); parent != null; parent = parent.getParent()) {
            if (parent == embeddedView) {
                return true;
            }
        }
        return false;
    }
}
