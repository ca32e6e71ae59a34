package app.core;

import app.core.dispatch.LazyProvider;

/**
 * Stands in for a Dagger factory of a binding (key) that depends on two other providers.
 */
public final class CombinedFactory implements LazyProvider {
    public final LazyProvider first;
    public final LazyProvider second;
    public final ModuleFactory module;
    public final int key;

    public CombinedFactory(LazyProvider first, LazyProvider second, ModuleFactory module, int key) {
        this.first = first;
        this.second = second;
        this.module = module;
        this.key = key;
    }

    @Override
    public Object get() {
        return this.module.provide(this.key, this.first.get(), this.second.get());
    }
}
