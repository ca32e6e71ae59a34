package app.core;

// Stand-in for Compose UI's Color companion under the name Colors: the named colours and
// copy(alpha), as packed longs (see ColorValues).
public final class Colors {
    public static final long BLACK = ColorValues.BLACK;
    public static final long WHITE = ColorValues.WHITE;
    public static final long TRANSPARENT = UiColor.TRANSPARENT;

    public static long withAlpha(float alpha, long color) {
        return ColorValues.withAlpha(alpha, color);
    }

    private Colors() {
    }
}
