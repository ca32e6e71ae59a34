/*
 * Continuation for UpdateCheckPolicy.checkForUpdate. It keeps the value it is resumed with and a
 * state word, and on resumption calls checkForUpdate again with itself so the suspended call can
 * go on. The timeout, source, context and startTime fields hold values that must survive across
 * the suspension.
 */
package app.core;

import android.content.Context;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class RepositoryContinuation extends ContinuationImpl {
    public long timeoutMillis;
    public UpdateSource source;
    public Context context;
    public long startTime;
    public Object result;
    public final UpdateCheckPolicy repository;
    public int state;

    public RepositoryContinuation(UpdateCheckPolicy repository, Continuation completion) {
        super(completion);
        this.repository = repository;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Setting the top bit marks this call as a resumption rather than a fresh call; for
        // example, state 1 becomes 0x80000001.
        this.state |= 0x80000000;
        return repository.checkForUpdate(null, this);
    }
}
