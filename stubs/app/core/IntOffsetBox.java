package app.core;

// Stand-in for Compose UI's boxed IntOffset under the name IntOffsetBox (see IntPairs).
public final class IntOffsetBox {
    public final long packedValue;

    public IntOffsetBox(long packedValue) {
        this.packedValue = packedValue;
    }

    public int x() {
        return (int) (packedValue >> 32);
    }

    public int y() {
        return (int) packedValue;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof IntOffsetBox && ((IntOffsetBox) o).packedValue == packedValue;
    }

    @Override
    public int hashCode() {
        return Long.hashCode(packedValue);
    }

    @Override
    public String toString() {
        return "(" + x() + ", " + y() + ")";
    }
}
