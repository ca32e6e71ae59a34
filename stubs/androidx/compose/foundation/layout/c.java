package androidx.compose.foundation.layout;

// Stand-in for Compose foundation's BoxWithConstraintsScope under its renamed name: the content of
// a BoxWithConstraints reads the box's largest width (in dp) from it. The stand-in measures
// nothing, so the width is the one the box was given.
public final class c {
    private final float maxWidth;
    private final float maxHeight;

    public c(float maxWidth) {
        this(maxWidth, Float.POSITIVE_INFINITY);
    }

    public c(float maxWidth, float maxHeight) {
        this.maxWidth = maxWidth;
        this.maxHeight = maxHeight;
    }

    /** maxHeight, in dp (unbounded unless given). */
    public float b() {
        return maxHeight;
    }

    /** maxWidth, in dp. */
    public float c() {
        return maxWidth;
    }
}
