package app.core;

// Stand-in under the name ViewFocusUtil for Compose UI's colour conversions: Color.toArgb (the
// sRGB ARGB int of a colour packed in the high word; Unspecified reads as transparent black),
// Color(argb), and lerp between two colours.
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
}
