package app.core;

/**
 * Stands in for Compose collection's ScatterMap constants: the metadata of an empty table (every
 * slot empty, 0x80, then the sentinel).
 */
public final class ProbeTables {
    public static final long[] EMPTY_METADATA = {0x8080808080808080L, 0x80808080808080FFL};

    private ProbeTables() {
    }
}
