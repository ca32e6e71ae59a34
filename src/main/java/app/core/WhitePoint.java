/*
 * Chromaticity coordinates x and y of a white point, convertible to XYZ values with Y normalized
 * to 1.
 */
package app.core;

public final class WhitePoint {
    public final float x;
    public final float y;

    public WhitePoint(float f, float f2) {
        this.x = f;
        this.y = f2;
    }

    public final float[] toXyz() {
        float f = this.y;
        // Computes X = x/y, Y = 1 and Z = (1-x-y)/y; for example x=0.25 and y=0.5 give 0.5, 1 and
        // 0.5. A y of 0 gives infinite or NaN entries.
        return new float[]{this.x / f, 1.0f, ((1.0f - this.x) - f) / f};
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof WhitePoint)) {
            return false;
        }
        WhitePoint whitePoint = (WhitePoint) obj;
        // Float.compare counts NaN as equal to NaN and 0.0 as unequal to -0.0, which keeps equals
        // consistent with hashCode.
        return Float.compare(this.x, whitePoint.x) == 0 && Float.compare(this.y, whitePoint.y) == 0;
    }

    @Override
    public final int hashCode() {
        return Float.hashCode(this.y) + (Float.hashCode(this.x) * 31);
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("WhitePoint(x=");
        sb.append(this.x);
        sb.append(", y=");
        return StringConcatKt.appendAndBuild(sb, this.y, ')');
    }
}
