package app.core;

import java.util.List;

public final class ConfigHolder {
    public static final int DEFAULT_MODE = 0;

    public final ImmutableSegments segments;

    static {
        // This runs once at class load. The built ConfigHolder and both toKey results are
        // discarded.
        ListViewIterator iterator = ImmutableSegments.EMPTY_ITERATOR;
        new ConfigHolder(EmptySegmentList.INSTANCE);
        KeyUtil.toKey(0);
        KeyUtil.toKey(1);
    }

    public ConfigHolder(List list) {
        this.segments = ImmutableSegments.copyOf(list);
    }
}
