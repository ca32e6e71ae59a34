/*
 * Runs for as long as its coroutine lives and collects the script's result stream. For each frame
 * summary that arrives while the bridge is in AI mode, it writes the summary's level into the
 * bridge and applies the display level. Control never returns normally: the collection either
 * stays suspended or ends in an exception.
 */
package app.core;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.flow.FlowCollector;

/**
 * The script job (kind 19): follows the frame analyser's results and, in AI mode, makes each
 * analysed frame's level the bridge's level, which the sync job then sends to the devices.
 */
public final class MergedTask extends SuspendLambda implements Function2<Object, Object, Object> {
    public final FunScript script;
    public final DataBridgeController controller;
    public final int kind;
    /**
     * 0 before the first run and 1 once collection has started. Resuming in state 1 can only
     * rethrow a failure or report that the stream ended.
     */
    public int label;

    public MergedTask(FunScript script, DataBridgeController controller, Continuation continuation, int kind) {
        super(2, continuation);
        this.script = script;
        this.controller = controller;
        this.kind = kind;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        return new MergedTask(this.script, this.controller, continuation, this.kind);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        return ((MergedTask) create(scope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        Object suspended = IntrinsicsKt.getCOROUTINE_SUSPENDED();
        switch (this.label) {
            case 0: {
                ResultKt.throwOnFailure(result);
                // The label is set before collect, so a later resume of this continuation goes to
                // case 1 instead of starting a second collection.
                this.label = 1;
                final DataBridgeController bridge = this.controller;
                FlowCollector collector = (value, continuation) -> {
                    // Only frame summaries carry a level; other events on the stream are skipped.
                    if (value instanceof FrameSummary && bridge.mode.getValue() == BridgeMode.AI) {
                        int level = ((FrameSummary) value).level;
                        // Both level fields hold the new value before applyDisplayLevel is called.
                        // The mode is checked per value, so frames that arrive outside AI mode
                        // leave the levels untouched.
                        bridge.secondaryLevel = level;
                        bridge.currentLevel = level;
                        bridge.applyDisplayLevel();
                    }
                    return Unit.INSTANCE;
                };
                // collect returns the suspended marker while the stream is still running, and this
                // job then waits. Any other return means the stream completed, which is treated as
                // an error below.
                Object outcome = this.script.resultFlow.collect(collector, this);
                if (outcome == suspended) {
                    return suspended;
                }
                throw new IllegalStateException("a shared flow never completes");
            }
            case 1:
                ResultKt.throwOnFailure(result);
                // Getting past throwOnFailure means the resume carried no failure, so the
                // collection ended normally, which this job does not allow.
                throw new IllegalStateException("a shared flow never completes");
            default:
                throw new IllegalStateException("call to 'resume' before 'invoke' with coroutine");
        }
    }
}
