/*
 * Places content horizontally using a bias where -1 gives the start, 0 the centre and 1 the end;
 * two instances are equal when their biases are equal.
 */
package app.core;

public final class HorizontalBias implements AlignmentStrategy {
    public final float bias;

    public HorizontalBias(float f) {
        this.bias = f;
    }

    @Override // app.core.AlignmentStrategy
    public final int align(int i, int i2, DensityScale layoutDirection) {
        // Offset is round((1 + bias) * (i2 - i) / 2); with i = 20 and i2 = 100, a bias of 0 gives
        // 40 and a bias of 1 gives 80. The layout direction is not used.
        return Math.round((1.0f + this.bias) * ((i2 - i) / 2.0f));
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof HorizontalBias)) {
            return false;
        }
        // Float.compare treats NaN as equal to NaN and 0.0 as different from -0.0, which keeps
        // equals consistent with Float.hashCode.
        return Float.compare(this.bias, ((HorizontalBias) obj).bias) == 0;
    }

    @Override
    public final int hashCode() {
        return Float.hashCode(this.bias);
    }

    @Override
    public final String toString() {
        return StringConcatKt.append(new StringBuilder("Horizontal(bias="), this.bias, ')');
    }
}
