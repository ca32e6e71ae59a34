package app.core;

import app.core.dispatch.LazyProvider;

/**
 * Stands in for a Dagger factory of a binding that depends on one other provider.
 */
public final class DependentFactory implements LazyProvider {
    public final ModuleFactory module;
    public final LazyProvider dependency;

    public DependentFactory(ModuleFactory module, LazyProvider dependency) {
        this.module = module;
        this.dependency = dependency;
    }

    @Override
    public Object get() {
        return this.module.provide(-1, this.dependency.get());
    }
}
