package app.core;

// Stand-in for Compose foundation's InlineDensity: a density and a font scale packed into a long
// (the float bits of the density high, of the font scale low). UNSPECIFIED packs two NaNs.
public final class InlineDensity {
    /** The value class's companion marker; its readers do not use the value. */
    public static final int TAG = 0;
    public static final long UNSPECIFIED = pack(Float.NaN, Float.NaN);

    private InlineDensity() {
    }

    public static long pack(float density, float fontScale) {
        return ((long) Float.floatToRawIntBits(density) << 32) | (Float.floatToRawIntBits(fontScale) & 0xFFFFFFFFL);
    }
}
