/*
 * Callback whose invoke runs one of two fixed actions chosen by kind, which each constructor sets:
 * kind 0 stores a flag, runs a block and then marks a second state true; kind 1 clears a state and
 * launches a coroutine in the given scope.
 */
package app.core;

import kotlin.jvm.functions.Function0;
import kotlin.Unit;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineStart;

public final class ScopedCallback implements Function0 {

    /**
     * first and second hold different types per kind and are cast back in invoke.
     */
    public final Object first;
    public final MutableState state;
    public final Object second;
    public final boolean flag;
    public final int kind;

    public ScopedCallback(boolean flag, Function0 block, MutableState coroutineJob, MutableState startJob) {
        this.kind = 0;
        this.flag = flag;
        this.first = block;
        this.state = coroutineJob;
        this.second = startJob;
    }

    public ScopedCallback(CoroutineScope model, MutableState actionState, ActionState value, boolean start) {
        this.kind = 1;
        this.first = model;
        this.state = actionState;
        this.second = value;
        this.flag = start;
    }

    @Override
    public Object invoke() {
        switch (kind) {
            case 0:
                Function0 block = (Function0) first;
                MutableState startJob = (MutableState) second;
                // The flag is stored before the block runs, and startJob becomes true only after
                // the block returns; an exception in the block leaves startJob unchanged.
                state.setValue(Boolean.valueOf(flag));
                block.invoke();
                startJob.setValue(Boolean.TRUE);
                return Unit.INSTANCE;
            default:
                CoroutineScope model = (CoroutineScope) first;
                ActionState value = (ActionState) second;
                // The state is cleared synchronously, before the coroutine is launched; any kind
                // other than 0 takes this branch.
                state.setValue(null);
                BuildersKt.launch(model, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new StateUpdateLambda(value, flag, null, 1));
                return Unit.INSTANCE;
        }
    }
}
