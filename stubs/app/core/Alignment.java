package app.core;

import kotlin.Unit;

// Stand-in for Compose UI's Alignment, Alignment.Horizontal and Alignment.Vertical: a bias on each
// axis (-1 start/top, 0 center, 1 end/bottom). The code declares alignments under many names,
// some of them shared with node setters; this one class implements them all. Views take no
// alignment from it: the stand-in does not place children itself.
public final class Alignment implements HorizontalAlign, VerticalAlign, BoxAlignment, VerticalAlignment, VerticalArrangement,
        HorizontalAlignment, AlignmentValue, UiFunction, SetterRef, SetterBlock, vg, ry, sy, ColumnAlignment, ContentAlignment {
    public static final Alignment TOP_START = new Alignment(-1, -1);
    public static final Alignment TOP_CENTER = new Alignment(0, -1);
    public static final Alignment TOP_END = new Alignment(1, -1);
    public static final Alignment CENTER_START = new Alignment(-1, 0);
    public static final Alignment CENTER = new Alignment(0, 0);
    public static final Alignment CENTER_END = new Alignment(1, 0);
    public static final Alignment BOTTOM_START = new Alignment(-1, 1);
    public static final Alignment BOTTOM_CENTER = new Alignment(0, 1);
    public static final Alignment BOTTOM_END = new Alignment(1, 1);

    public final int horizontal;
    public final int vertical;

    public Alignment(int horizontal, int vertical) {
        this.horizontal = horizontal;
        this.vertical = vertical;
    }

    @Override
    public Object invoke(Object node, Object value) {
        return Unit.INSTANCE;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof Alignment && ((Alignment) o).horizontal == horizontal && ((Alignment) o).vertical == vertical;
    }

    @Override
    public int hashCode() {
        return horizontal * 31 + vertical;
    }

    @Override
    public String toString() {
        return "Alignment(" + horizontal + ", " + vertical + ")";
    }
}
