/*
 * Offsets a child in free space: bias 1, size 10, space 30 gives 20.
 */
package app.core;

// Stand-in for Compose UI's BiasAlignment.Vertical: -1 top, 0 center, 1 bottom (see
// HorizontalBias).
public final class VerticalBias {
    public final float bias;

    public VerticalBias(float bias) {
        this.bias = bias;
    }

    public int align(int size, int space) {
        return Math.round((1.0f + bias) * ((space - size) / 2.0f));
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof VerticalBias && Float.compare(((VerticalBias) o).bias, bias) == 0;
    }

    @Override
    public int hashCode() {
        return Float.hashCode(bias);
    }
}
