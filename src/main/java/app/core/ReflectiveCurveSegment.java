/*
 * Immutable value type for a reflective curve segment with two points. Equality, hashing and the
 * text form are all built from the four coordinates, so two segments with equal coordinates are
 * interchangeable as map keys.
 */
package app.core;

public final class ReflectiveCurveSegment extends CurveSegment {

    public final float x1;
    public final float y1;
    public final float x2;
    public final float y2;

    public ReflectiveCurveSegment(float f, float f2, float f3, float f4) {
        super(2);
        this.x1 = f;
        this.y1 = f2;
        this.x2 = f3;
        this.y2 = f4;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof ReflectiveCurveSegment)) {
            return false;
        }
        ReflectiveCurveSegment segment = (ReflectiveCurveSegment) other;
        // Float.compare counts NaN as equal to NaN and tells 0.0 apart from -0.0, unlike ==. This
        // keeps equals consistent with the Float.hashCode values used below.
        return Float.compare(this.x1, segment.x1) == 0
                && Float.compare(this.y1, segment.y1) == 0
                && Float.compare(this.x2, segment.x2) == 0
                && Float.compare(this.y2, segment.y2) == 0;
    }

    @Override
    public final int hashCode() {
        int i = Float.hashCode(this.x1);
        // The hash folds the fields in declaration order: it starts from x1's hash times 31,
        // passes through HashingKt.combine for y1 and x2, then adds y2's hash.
        return Float.hashCode(this.y2) + HashingKt.combine(this.x2, HashingKt.combine(this.y1, i * 31, 31), 31);
    }

    @Override
    public final String toString() {
        StringBuilder v = new StringBuilder("ReflectiveCurveTo(x1=");
        v.append(this.x1);
        v.append(", y1=");
        v.append(this.y1);
        v.append(", x2=");
        v.append(this.x2);
        v.append(", y2=");
        return StringConcatKt.closeWith(v, this.y2, ')');
    }
}
