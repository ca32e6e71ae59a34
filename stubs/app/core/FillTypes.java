package app.core;

// Stand-in for Compose UI's PathFillType values under the name FillTypes: defaultType is NonZero
// (0), the fill vector paths take unless told otherwise.
public final class FillTypes {
    public static final int defaultType = 0;
    public static final int evenOdd = 1;

    private FillTypes() {
    }
}
