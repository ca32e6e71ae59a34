/*
 * Builds one shared Engine over a new EngineSource when the class is first initialized and exposes
 * it through instance.
 */
package app.core;

public final class EngineHolder {
    public static final EngineHolder instance = new EngineHolder();
    public final Engine engine;

    public EngineHolder() {
        EngineSource source = new EngineSource();
        engine = new Engine(source);
    }
}
