/*
 * Continuation frame for the suspending history save; it stores the resumed result and label and
 * then re-enters the repository call.
 */
package app.core;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class StateMachineContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public final HistoryRepository repository;

    public StateMachineContinuation(HistoryRepository historyRepository, Continuation continuationBase) {
        super(continuationBase);
        this.repository = historyRepository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Setting the sign bit marks this frame as resumed, following the Kotlin coroutine
        // convention for a re-entered suspend call.
        this.label |= Integer.MIN_VALUE;
        return this.repository.saveHistory(null, this);
    }
}
