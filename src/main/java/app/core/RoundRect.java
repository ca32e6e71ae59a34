/*
 * Immutable rounded rectangle of four float edges plus one packed radius per corner, with value
 * equality, a matching hash and a toString that picks the shortest description that fits.
 */
package app.core;

public final class RoundRect {
    public final float left;
    public final float top;
    public final float right;
    public final float bottom;
    /**
     * Each radius is a long whose x and y parts CornerRadii.getX and getY extract; radii are
     * compared only through CornerRadii.radiusEquals.
     */
    public final long topLeftRadius;
    public final long topRightRadius;
    public final long bottomRightRadius;
    public final long bottomLeftRadius;

    static {
        long zero = CornerRadii.ZERO;
        GeometryFactory.cornerRadius(CornerRadii.getX(zero), CornerRadii.getY(zero));
    }

    public RoundRect(float left, float top, float right, float bottom, long topLeftRadius, long topRightRadius, long bottomRightRadius, long bottomLeftRadius) {
        this.left = left;
        this.top = top;
        this.right = right;
        this.bottom = bottom;
        this.topLeftRadius = topLeftRadius;
        this.topRightRadius = topRightRadius;
        this.bottomRightRadius = bottomRightRadius;
        this.bottomLeftRadius = bottomLeftRadius;
    }

    /**
     * Neither size getter reorders edges, so bottom below top, or right below left, yields a
     * negative size.
     */
    public final float getHeight() {
        return this.bottom - this.top;
    }

    public final float getWidth() {
        return this.right - this.left;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof RoundRect)) {
            return false;
        }
        RoundRect that = (RoundRect) other;
        if (Float.compare(this.left, that.left) != 0) {
            return false;
        }
        if (Float.compare(this.top, that.top) != 0) {
            return false;
        }
        if (Float.compare(this.right, that.right) != 0) {
            return false;
        }
        if (Float.compare(this.bottom, that.bottom) != 0) {
            return false;
        }
        if (!CornerRadii.radiusEquals(this.topLeftRadius, that.topLeftRadius)) {
            return false;
        }
        if (!CornerRadii.radiusEquals(this.topRightRadius, that.topRightRadius)) {
            return false;
        }
        if (!CornerRadii.radiusEquals(this.bottomRightRadius, that.bottomRightRadius)) {
            return false;
        }
        if (!CornerRadii.radiusEquals(this.bottomLeftRadius, that.bottomLeftRadius)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        int result = Float.hashCode(this.left) * 31;
        result = HashingKt.mixFloat(this.top, result, 31);
        result = HashingKt.mixFloat(this.right, result, 31);
        result = HashingKt.mixFloat(this.bottom, result, 31);
        int stable = CornerRadii.STABLE;
        result = HashingKt.mixLong(HashingKt.mixLong(HashingKt.mixLong(result, 31, this.topLeftRadius), 31, this.topRightRadius), 31, this.bottomRightRadius);
        return Long.hashCode(this.bottomLeftRadius) + result;
    }

    @Override
    public String toString() {
        String format = GlyphFactory.formatFloat(this.left) + ", " + GlyphFactory.formatFloat(this.top) + ", " + GlyphFactory.formatFloat(this.right) + ", " + GlyphFactory.formatFloat(this.bottom);
        long topLeft = this.topLeftRadius;
        long topRight = this.topRightRadius;
        // Pairwise equality along topLeft, topRight, bottomRight, bottomLeft is enough to make all
        // four equal.
        if (CornerRadii.radiusEquals(topLeft, topRight) && CornerRadii.radiusEquals(topRight, this.bottomRightRadius) && CornerRadii.radiusEquals(this.bottomRightRadius, this.bottomLeftRadius)) {
            if (CornerRadii.getX(topLeft) == CornerRadii.getY(topLeft)) {
                return "RoundRect(rect=" + format + ", radius=" + GlyphFactory.formatFloat(CornerRadii.getX(topLeft)) + ')';
            }
            return "RoundRect(rect=" + format + ", x=" + GlyphFactory.formatFloat(CornerRadii.getX(topLeft)) + ", y=" + GlyphFactory.formatFloat(CornerRadii.getY(topLeft)) + ')';
        }
        return "RoundRect(rect=" + format + ", topLeft=" + CornerRadii.describe(topLeft) + ", topRight=" + CornerRadii.describe(topRight) + ", bottomRight=" + CornerRadii.describe(this.bottomRightRadius) + ", bottomLeft=" + CornerRadii.describe(this.bottomLeftRadius) + ')';
    }
}
