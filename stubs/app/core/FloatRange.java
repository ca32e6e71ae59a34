package app.core;

// Stand-in for kotlin's ClosedFloatRange (start..endInclusive of floats) under the name FloatRange.
public final class FloatRange {
    public final float start;
    public final float endInclusive;

    public FloatRange(float start, float endInclusive) {
        this.start = start;
        this.endInclusive = endInclusive;
    }
}
