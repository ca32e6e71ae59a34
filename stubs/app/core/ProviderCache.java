package app.core;

import app.core.dispatch.LazyProvider;

/**
 * Stands in for Dagger's DoubleCheck.provider: a provider that computes its value once.
 */
public final class ProviderCache {
    private ProviderCache() {
    }

    public static LazyProvider memoize(LazyProvider delegate) {
        return new LazyProvider() {
            private final Object lock = new Object();
            private boolean done;
            private Object value;

            @Override
            public Object get() {
                synchronized (this.lock) {
                    if (!this.done) {
                        // A reentrant call recomputes here; Dagger's DoubleCheck instead rejects
                        // differing recursive results.
                        this.value = delegate.get();
                        this.done = true;
                    }
                    return this.value;
                }
            }
        };
    }
}
