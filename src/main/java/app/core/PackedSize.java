/*
 * Wraps a long that packs width in the high 32 bits and height in the low 32 bits; the static
 * helpers work directly on raw longs.
 */
package app.core;

public final class PackedSize {
    public final long packedValue;

    public PackedSize(long j) {
        this.packedValue = j;
    }

    public static int getWidth(long j) {
        return (int) (j >> 32);
    }

    public static int getHeight(long j) {
        return (int) (j & 4294967295L);
    }

    public static final boolean areEqual(long j, long j2) {
        return j == j2;
    }

    public static String formatSize(long j) {
        // For example, 10 shifted left by 32 plus 20 gives width 10, height 20 and the text "10 x
        // 20".
        return ((int) (j >> 32)) + " x " + ((int) (j & 4294967295L));
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj instanceof PackedSize) {
            return this.packedValue == ((PackedSize) obj).packedValue;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        return Long.hashCode(this.packedValue);
    }

    @Override
    public final String toString() {
        return formatSize(this.packedValue);
    }
}
