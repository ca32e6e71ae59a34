package app.core;

/**
 * Stands in for the renamed annotated-text range that MutableRange.toRange builds: an item
 * spanning start to end, with its tag.
 */
public final class Range {
    public final int start;
    public final int end;
    public final Object item;
    public final String tag;

    public Range(int start, int end, Object item, String tag) {
        this.start = start;
        this.end = end;
        this.item = item;
        this.tag = tag;
    }
}
