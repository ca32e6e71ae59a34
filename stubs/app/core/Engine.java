package app.core;

/**
 * Stands in for the renamed library engine that EngineHolder builds once over an EngineSource:
 * it keeps its source.
 */
public final class Engine {
    public final EngineSource source;

    public Engine(EngineSource source) {
        this.source = source;
    }
}
