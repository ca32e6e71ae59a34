package app.core;

// Stand-in for the empty alignment-line map a layout reports, under the name EmptyMapHolder.
public final class EmptyMapHolder {
    public static final AlignmentLines INSTANCE = AlignmentLines.EMPTY;

    private EmptyMapHolder() {
    }
}
