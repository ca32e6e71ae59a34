package app.core;

// Stand-in for androidx.collection's emptyIntObjectMap under a renamed holder.
public final class IntMaps {
    public static final IntObjectTable EMPTY = new IntObjectTable();

    private IntMaps() {
    }
}
