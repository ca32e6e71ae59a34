package app.core;

// Stand-in for Compose UI's Color under the name UiColor: the packed colour (see ColorValues) as a
// boxed value, as a list of colours holds it, and the named colours. Nothing draws them here.
public final class UiColor {
    public static final long BLACK = ColorValues.BLACK;
    public static final long WHITE = ColorValues.WHITE;
    public static final long TRANSPARENT = ColorValues.pack(0x00000000);
    /** Color.Transparent where a tint is left out (a slider's ticks). */
    public static final long NO_TINT = TRANSPARENT;

    public final long value;

    public UiColor(long value) {
        this.value = value;
    }

    /** copy(alpha = alpha). */
    public static long withAlpha(float alpha, long color) {
        return ColorValues.withAlpha(alpha, color);
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof UiColor && ((UiColor) o).value == value;
    }

    @Override
    public int hashCode() {
        return Long.hashCode(value);
    }
}
