package app.core;

// Stand-in for Compose UI's Alignment companion constants under the names the code reads.
public final class Alignments {
    public static final Alignment TOP_START = Alignment.TOP_START;
    public static final Alignment topCenter = Alignment.TOP_CENTER;
    public static final Alignment centerStart = Alignment.CENTER_START;
    public static final Alignment center = Alignment.CENTER;
    public static final Alignment Center = Alignment.CENTER;
    public static final Alignment CENTER = Alignment.CENTER;
    public static final Alignment centerAlignment = Alignment.CENTER;
    public static final Alignment centerEnd = Alignment.CENTER_END;
    /** Box's default content alignment. */
    public static final Alignment BOX = Alignment.TOP_START;
    /** Alignment.Start (horizontal). */
    public static final Alignment START = Alignment.CENTER_START;
    public static final Alignment HORIZONTAL_START = Alignment.CENTER_START;
    /** Alignment.CenterHorizontally. */
    public static final Alignment centerHorizontally = Alignment.CENTER;
    /** Alignment.CenterVertically. */
    public static final Alignment CENTER_VERTICALLY = Alignment.CENTER;
    public static final Alignment CENTER_VERTICAL = Alignment.CENTER;
    /** Alignment.Top and Alignment.Bottom (vertical). */
    public static final Alignment ROW_TOP = Alignment.TOP_CENTER;
    public static final Alignment ROW_BOTTOM = Alignment.BOTTOM_CENTER;

    private Alignments() {
    }
    /**
     * The alignments ComposeContentLambda places its content and its gauge with. The code does not
     * say which they are, and the stand-in's views do not act on alignments: Box's default.
     */
    public static final Alignment CONTENT = Alignment.TOP_START;
    public static final Alignment GAUGE = Alignment.TOP_START;
}
