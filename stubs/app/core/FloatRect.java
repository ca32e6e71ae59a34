package app.core;

// Stand-in for Compose UI's geometry Rect (float edges).
public final class FloatRect {
    public static final FloatRect ZERO = new FloatRect(0.0F, 0.0F, 0.0F, 0.0F);

    public final float left;
    public final float top;
    public final float right;
    public final float bottom;

    public FloatRect(float left, float top, float right, float bottom) {
        this.left = left;
        this.top = top;
        this.right = right;
        this.bottom = bottom;
    }

    /** The centre as a packed offset (x in the high 32 bits, y in the low, as float bits). */
    public long center() {
        return CommonOps.packOffset((left + right) / 2.0F, (top + bottom) / 2.0F);
    }

    @Override
    public String toString() {
        return "Rect(" + left + ", " + top + ", " + right + ", " + bottom + ")";
    }
}
