package app.core;

import android.net.Uri;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

/**
 * Kind 0: a link MainActivity was opened with or sent (launch intent, onNewIntent), run in the
 * activity's scope. Auth links (OAuth callbacks, password recovery) go to ApiClient, which signs
 * in or holds the recovery. Kind 2: DeviceSync's change notice, which republishes presence.
 */
public final class DeviceSyncCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final Object first;
    public final Object second;
    public final int kind;
    public int label;

    public DeviceSyncCoroutine(Object first, Object second, Continuation continuation, int kind) {
        super(2, continuation);
        this.first = first;
        this.second = second;
        this.kind = kind;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new DeviceSyncCoroutine(this.first, this.second, continuation, this.kind);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((DeviceSyncCoroutine) create(obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        if (this.kind == 2) {
            // DeviceSync's change notice: the room's presence follows the device list.
            ResultKt.throwOnFailure(obj);
            DeviceSync.INSTANCE.syncPresence();
            return Unit.INSTANCE;
        }
        if (this.kind != 0) {
            // Kind 1 (a room selection's effect) has no body in the app's sources.
            throw new IllegalStateException("DeviceSyncCoroutine kind " + this.kind + " is not joined yet");
        }
        Object suspended = IntrinsicsKt.getCOROUTINE_SUSPENDED();
        switch (this.label) {
            case 0: {
                ResultKt.throwOnFailure(obj);
                Uri uri = (Uri) this.second;
                this.label = 1;
                Object handled = ApiClient.INSTANCE.handleAuthUri(uri, this);
                if (handled == suspended) {
                    return suspended;
                }
                return Unit.INSTANCE;
            }
            case 1:
                ResultKt.throwOnFailure(obj);
                return Unit.INSTANCE;
            default:
                throw new IllegalStateException("call to 'resume' before 'invoke' with coroutine");
        }
    }
}
