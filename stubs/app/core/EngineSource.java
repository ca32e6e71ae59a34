package app.core;

/**
 * Stands in for the renamed library source that EngineHolder hands to its Engine; nothing of it
 * is called.
 */
public final class EngineSource {
}
