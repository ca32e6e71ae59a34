package app.core;

/**
 * Stands in for the snapshot TaskDispatcher makes of a provided source: it holds the source.
 */
public final class SourceSnapshot {
    public final SourceValue source;

    public SourceSnapshot(SourceValue source) {
        this.source = source;
    }
}
