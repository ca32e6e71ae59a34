package app.core;

// Stand-in for Compose foundation's PageInfo: one laid-out page, by its index.
public final class PageInfo {
    public final int index;

    public PageInfo(int index) {
        this.index = index;
    }
}
