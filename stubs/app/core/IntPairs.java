package app.core;

// Stand-in for Compose UI's IntOffset(x, y) packing under the name IntPairs: x in the high 32
// bits, y in the low 32 bits.
public final class IntPairs {
    private IntPairs() {
    }

    public static long pack(int x, int y) {
        return (((long) x) << 32) | (y & 0xFFFFFFFFL);
    }
}
