package app.core;

/**
 * Stands in for Compose runtime's SnapshotIdSet (renamed): a set of snapshot ids as two 64-bit
 * words of bits above offset (lowBits for offset..offset+63, highBits for the 64 after), and the
 * ids below offset, sorted, in indices (null when there are none). BitIndexFlow lists its ids.
 */
public final class BitmaskSource {
    public static final BitmaskSource EMPTY = new BitmaskSource(0L, 0L, 0, null);

    public final long highBits;
    public final long lowBits;
    public final int offset;
    public final int[] indices;

    public BitmaskSource(long highBits, long lowBits, int offset, int[] indices) {
        this.highBits = highBits;
        this.lowBits = lowBits;
        this.offset = offset;
        this.indices = indices;
    }
}
