package app.core;

// Stand-in for Compose foundation's LazyLayoutBeyondBoundsState under the name PagerSource: the
// pages a lazy layout has placed (first and last index), how many it has, and a way to make it
// lay out again.
public interface PagerSource {
    int getFirstIndex();

    int getLastIndex();

    int getPageCount();

    boolean hasItems();

    void release();
}
