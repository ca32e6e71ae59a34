package app.core;

// Stand-in for Compose animation's AnimationVector under the name VectorValue: the components of
// an animated value (one for a float, two for an offset, ...).
public final class VectorValue {
    public final float[] values;

    public VectorValue(float... values) {
        this.values = values;
    }
}
