package app.core;

import com.nornerix.app.MainActivity;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

/**
 * The effect each of MainActivity's screens runs when it enters the composition (kind = the
 * screen's place, 0 the home): the orientation rule of the screen size and the system bars shown.
 * The home, which holds the device panel, also takes the process's Bluetooth scanner, which the
 * activity's teardown releases.
 */
public final class ActivityCallback extends SuspendLambda implements Function2<Object, Object, Object> {
    public final MainActivity activity;
    public final int kind;

    public ActivityCallback(MainActivity activity, Continuation continuation, int kind) {
        super(2, continuation);
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new ActivityCallback(this.activity, continuation, this.kind);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((ActivityCallback) create(obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ResultKt.throwOnFailure(obj);
        MainActivity activity = this.activity;
        if (this.kind == 0) {
            activity.bleManager = BleScanner.Companion.from(activity);
        }
        MainActivity.applyOrientation(activity);
        MainActivity.showSystemBars(activity);
        return Unit.INSTANCE;
    }
}
