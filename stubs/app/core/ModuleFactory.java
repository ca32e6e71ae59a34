package app.core;

/**
 * Stands in for a Dagger module's generated factory: each binding (key) is asked of the
 * component with the values it depends on.
 */
public final class ModuleFactory {
    public final int module;
    public final DependencySource source;

    public ModuleFactory(int module, DependencySource source) {
        this.module = module;
        this.source = source;
    }

    public Object provide(int key, Object... inputs) {
        return this.source.provide(this.module, key, inputs);
    }
}
