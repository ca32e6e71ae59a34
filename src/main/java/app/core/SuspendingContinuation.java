/*
 * Holds the saved locals and the resume value for a suspended PassStore.loadCatalog call, as a
 * Kotlin coroutine continuation.
 */
package app.core;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class SuspendingContinuation extends ContinuationImpl {
    public String token;
    public long timeout;
    public Object result;
    public int state;
    public final PassStore owner;

    public SuspendingContinuation(PassStore permissionChecker, Continuation continuationBase) {
        super(continuationBase);
        this.owner = permissionChecker;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Sets the sign bit of state, then re-enters loadCatalog with this object.
        this.state |= 0x80000000;
        return this.owner.loadCatalog(this);
    }
}
