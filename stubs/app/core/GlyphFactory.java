package app.core;

// Stand-in for Compose UI geometry's toStringAsFixed(1): a float with one decimal, rounded half
// up, as the geometry types print themselves.
public final class GlyphFactory {
    private GlyphFactory() {
    }

    public static String formatFloat(float value) {
        if (Float.isNaN(value) || Float.isInfinite(value)) {
            return String.valueOf(value);
        }
        float shifted = value * 10f;
        int whole = (int) shifted;
        if (shifted - whole >= 0.5f) {
            whole++;
        }
        return String.valueOf(whole / 10f);
    }
}
