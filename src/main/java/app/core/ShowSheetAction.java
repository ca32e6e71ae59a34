package app.core;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

/**
 * The coroutine a selection sheet's report launches when the sheet was not dismissed (kind 10).
 * Its body is not in the app's sources, so running it throws.
 */
public final class ShowSheetAction extends SuspendLambda implements Function2<Object, Object, Object> {
    public final int kind;
    public final SheetState sheetState;

    public ShowSheetAction(int kind, Continuation continuation, SheetState sheetState) {
        super(2, continuation);
        this.kind = kind;
        this.sheetState = sheetState;
    }

    @Override
    public Continuation create(Object value, Continuation continuation) {
        return new ShowSheetAction(kind, continuation, sheetState);
    }

    @Override
    public Object invoke(Object scope, Object continuation) {
        return ((ShowSheetAction) create(scope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public Object invokeSuspend(Object result) {
        throw new IllegalStateException("ShowSheetAction kind " + kind + " is not joined yet");
    }
}
