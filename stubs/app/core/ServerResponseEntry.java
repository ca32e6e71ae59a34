package app.core;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

/**
 * Stands in for Compose foundation's pager paging lambdas (renamed), which the pager's
 * accessibility actions launch (ConditionalLaunchAction): kind 0 animates the pager (Emitter) to
 * its previous page, any other kind to its next page, when there is one. The stand-in pager moves
 * at once.
 */
public final class ServerResponseEntry extends SuspendLambda implements Function2<Object, Object, Object> {
    public final Emitter pager;
    public final int kind;
    public int label;

    public ServerResponseEntry(Emitter pager, Continuation completion, int kind) {
        super(2, completion);
        this.pager = pager;
        this.kind = kind;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        return new ServerResponseEntry(this.pager, completion, this.kind);
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        return ((ServerResponseEntry) create(scope, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        if (this.label != 0) {
            throw new IllegalStateException("call to 'resume' before 'invoke' with coroutine");
        }
        ResultKt.throwOnFailure(result);
        int page = this.pager.currentPage;
        if (this.kind == 0) {
            if (page - 1 >= 0) {
                this.pager.scrollToPage(page - 1);
            }
        } else if (page + 1 < this.pager.getCount()) {
            this.pager.scrollToPage(page + 1);
        }
        return Unit.INSTANCE;
    }
}
