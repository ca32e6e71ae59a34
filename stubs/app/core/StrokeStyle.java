package app.core;

// Stand-in for Compose UI's Stroke draw style: width, miter limit, cap and join as compiled
// callers pass them, with the defaults mask (the path effect is left at none).
public final class StrokeStyle {
    public final float width;
    public final float miter;
    public final int cap;
    public final int join;

    public StrokeStyle(float width, float miter, int cap, int join, int mask) {
        this.width = width;
        this.miter = miter;
        this.cap = cap;
        this.join = join;
    }
}
