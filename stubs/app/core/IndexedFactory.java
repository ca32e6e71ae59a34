package app.core;

import app.core.dispatch.LazyProvider;

/**
 * Stands in for a Dagger factory of a binding with no inputs: the module's binding key.
 */
public final class IndexedFactory implements LazyProvider {
    public final ModuleFactory module;
    public final int key;

    public IndexedFactory(ModuleFactory module, int key) {
        this.module = module;
        this.key = key;
    }

    @Override
    public Object get() {
        return this.module.provide(this.key);
    }
}
