package app.core;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.flow.FlowCollector;

/**
 * The two children CoroutineTask kind 8 launches for a session, each running while its scope
 * lives: kind 1 hands every update of the source to the target, kind 2 every update of the target
 * back to the source.
 */
public final class SessionBlock extends SuspendLambda implements Function2<Object, Object, Object> {
    public final SessionSource source;
    public final SessionTarget target;
    public final int kind;
    private int label;

    public SessionBlock(SessionSource source, SessionTarget target, Continuation continuation, int kind) {
        super(2, continuation);
        this.source = source;
        this.target = target;
        this.kind = kind;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        return new SessionBlock(this.source, this.target, continuation, this.kind);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        return ((SessionBlock) create(scope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        if (this.label != 0) {
            // Resumed once the collection ended.
            ResultKt.throwOnFailure(result);
            return Unit.INSTANCE;
        }
        ResultKt.throwOnFailure(result);
        this.label = 1;
        SessionSource source = this.source;
        SessionTarget target = this.target;
        Object done = this.kind == 1
                ? source.getUpdates().collect((FlowCollector) (update, cont) -> target.accept(update, cont), this)
                : target.getUpdates().collect((FlowCollector) (update, cont) -> source.accept(update, cont), this);
        return done == IntrinsicsKt.getCOROUTINE_SUSPENDED() ? done : Unit.INSTANCE;
    }
}
