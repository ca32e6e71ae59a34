package app.core;

import app.core.dispatch.LazyProvider;

/**
 * Stands in for a Dagger factory that wraps another provider's value (kind selects the wrapper);
 * here it hands the value on as it is.
 */
public final class WrappedFactory implements LazyProvider {
    public final int kind;
    public final LazyProvider inner;

    public WrappedFactory(int kind, LazyProvider inner) {
        this.kind = kind;
        this.inner = inner;
    }

    @Override
    public Object get() {
        return this.inner.get();
    }
}
