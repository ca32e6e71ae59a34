package app.core;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlinx.coroutines.flow.FlowCollector;

// Stand-in for the ripple's launched effect (material's Ripple.rememberUpdatedInstance) under the
// name BorderEffect, kind 28 of its lambda class: collects the source's interactions and hands
// each to the node, until the effect is cancelled.
public final class BorderEffect extends SuspendLambda implements SuspendCallback2 {
    public final InteractionEvents source;
    public final BorderIndicationNode node;
    public final int kind;
    public int label;

    public BorderEffect(InteractionEvents source, BorderIndicationNode node, Continuation completion, int kind) {
        super(2, completion);
        this.source = source;
        this.node = node;
        this.kind = kind;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        return new BorderEffect(this.source, this.node, completion, this.kind);
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        return ((BorderEffect) create(scope, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        if (this.label == 0) {
            ResultKt.throwOnFailure(result);
            this.label = 1;
            // Hands every interaction to node.handle as it is, whereas material's effect adds a
            // ripple for a press, removes one on a release or cancel, and updates the state layer
            // otherwise.
            FlowCollector<Object> collector = (interaction, continuation) -> {
                node.handle(interaction);
                return Unit.INSTANCE;
            };
            Object collected = this.source.getInteractions().collect(collector, this);
            if (collected == IntrinsicsKt.getCOROUTINE_SUSPENDED()) {
                return collected;
            }
        } else if (this.label == 1) {
            ResultKt.throwOnFailure(result);
        } else {
            throw new IllegalStateException("call to 'resume' before 'invoke' with coroutine");
        }
        return Unit.INSTANCE;
    }
}
