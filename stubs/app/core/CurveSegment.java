package app.core;

// Stand-in for Compose UI graphics' PathNode: one command of vector path data, with flags telling
// whether it is a curve (1) and a quad (2).
public abstract class CurveSegment {
    public final int kind;

    protected CurveSegment(int kind) {
        this.kind = kind;
    }

    public final boolean isCurve() {
        return (kind & 1) != 0;
    }

    public final boolean isQuad() {
        return (kind & 2) != 0;
    }
}
