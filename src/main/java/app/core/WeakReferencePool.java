/*
 * Holds a PoolContext, a CompositionOwner, its own lock object and a CallbackQueue first backed by
 * 16 WeakReference slots; closed starts false.
 */
package app.core;

import java.lang.ref.WeakReference;

public final class WeakReferencePool {
    public final PoolContext context;
    public final CompositionOwner composerImpl;
    public final Object lock;
    public final CallbackQueue queue;
    public boolean closed;

    public WeakReferencePool(PoolContext context, CompositionOwner composerImpl) {
        this.context = context;
        this.composerImpl = composerImpl;
        this.lock = new Object();
        this.queue = new CallbackQueue(new WeakReference[16]);
    }
}
