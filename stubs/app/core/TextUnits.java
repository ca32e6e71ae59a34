package app.core;

// Stand-in for Compose UI's TextUnit factory (n.sp) under the name TextUnits: the packed TextUnit,
// the sp type (0x1_0000_0000) in the high word and the float's bits in the low.
public final class TextUnits {
    public static long sp(int value) {
        return 0x100000000L | (Float.floatToRawIntBits((float) value) & 0xffffffffL);
    }

    private TextUnits() {
    }
}
