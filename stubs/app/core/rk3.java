package app.core;

// Stand-in for Compose UI's RoundRect under its obfuscated name rk3: a rectangle (px) and the x and
// y radius of each corner (top left, top right, bottom right, bottom left).
public final class rk3 {
    public final float left;
    public final float top;
    public final float right;
    public final float bottom;
    /** x, y radii: top left, top right, bottom right, bottom left. */
    public final float[] radii;

    public rk3(float left, float top, float right, float bottom, float[] radii) {
        this.left = left;
        this.top = top;
        this.right = right;
        this.bottom = bottom;
        this.radii = radii.clone();
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof rk3)) {
            return false;
        }
        rk3 r = (rk3) o;
        return r.left == left && r.top == top && r.right == right && r.bottom == bottom && java.util.Arrays.equals(r.radii, radii);
    }

    @Override
    public int hashCode() {
        return ((Float.hashCode(left) * 31 + Float.hashCode(top)) * 31 + Float.hashCode(right)) * 31 + Float.hashCode(bottom)
                + java.util.Arrays.hashCode(radii);
    }
}
