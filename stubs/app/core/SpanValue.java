package app.core;

// Stand-in for Compose foundation's GridItemSpan under the name SpanValue: the boxed value class
// of a grid item's span (the cells it takes), packed in a long as the code builds it.
public final class SpanValue {
    public final long packedValue;

    public SpanValue(long packedValue) {
        this.packedValue = packedValue;
    }

    public int getCurrentLineSpan() {
        return (int) packedValue;
    }

    @Override
    public boolean equals(Object obj) {
        return obj instanceof SpanValue && ((SpanValue) obj).packedValue == packedValue;
    }

    @Override
    public int hashCode() {
        return Long.hashCode(packedValue);
    }
}
