package app.core;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function0;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineStart;
import kotlin.coroutines.EmptyCoroutineContext;

/**
 * The rooms debug form's buttons (RoomScreenLambda), launched in the screen's scope: kind 0 creates
 * a room with the typed name (AccountUpgradeTask 1: RoomManager.join with create), kind 1 joins by
 * the typed room or invite code (AccountUpgradeTask 2: RoomManager.joinWithCode); both take the
 * typed password.
 */
public final class RoomFormAction implements Function0 {
    public final CoroutineScope scope;
    public final wq2 text;
    public final wq2 password;
    public final int kind;

    public RoomFormAction(CoroutineScope scope, wq2 text, wq2 password, int kind) {
        this.scope = scope;
        this.text = text;
        this.password = password;
        this.kind = kind;
    }

    @Override
    public Object invoke() {
        // The form's bodies are AccountUpgradeTask 1 (create) and 2 (join by code).
        BuildersKt.launch(scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, continuation) ->
                new AccountUpgradeTask(text, password, kind + 1).invoke(scope, (Continuation<? super Unit>) continuation));
        return Unit.INSTANCE;
    }
}
