package app.core;

// Stand-in for Compose's Dp (a float in density-independent pixels) as boxed in a State.
public final class AnimatedFloat {
    public final float value;

    public AnimatedFloat(float value) {
        this.value = value;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof AnimatedFloat && Float.compare(((AnimatedFloat) other).value, value) == 0;
    }

    @Override
    public int hashCode() {
        return Float.hashCode(value);
    }
}
