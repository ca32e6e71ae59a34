/*
 * A suspend lambda of two arguments: invoke makes a fresh copy bound to the given continuation and
 * runs its body at once. The body reads the current AuthState from the captured holder and, when
 * it has no user, points the screen state at LoginScreen. Every copy shares the same two captured
 * holders.
 */
package app.core;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

/**
 * Kind 0: the signed-in screen's effect, run whenever the signed-in account changes: once no
 * account is signed in, the screen turns back to sign-in.
 */
public final class StateCallback extends SuspendLambda implements Function2<Object, Object, Object> {
    public final Object authState;
    public final Object screen;
    public final int kind;

    public StateCallback(Object authState, Object screen, Continuation continuation, int kind) {
        super(2, continuation);
        this.authState = authState;
        this.screen = screen;
        this.kind = kind;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        // Each run gets a new instance that carries over the same holders and kind, so the
        // continuation passed in becomes this run's completion.
        return new StateCallback(this.authState, this.screen, continuation, this.kind);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((StateCallback) create(obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ResultKt.throwOnFailure(obj);
        AuthState state = (AuthState) ((StateValue) this.authState).getValue();
        // A signed-in user leaves the screen as it is; this body only ever sets LoginScreen and
        // never moves away from it.
        if (state.getUser() == null) {
            ((MutableState) this.screen).setValue(LoginScreen.INSTANCE);
        }
        return Unit.INSTANCE;
    }
}
