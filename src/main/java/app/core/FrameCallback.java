package app.core;

import com.nornerix.app.browser.model.MediaType;

import kotlin.jvm.functions.Function0;

/**
 * Lazy initializer; kind 1 builds the serializer that MediaType caches. Kind 6 is DeviceSync's
 * presence data provider: this phone's devices for the room's presence.
 */
public final class FrameCallback implements Function0 {
    public final int kind;

    public FrameCallback(int kind) {
        this.kind = kind;
    }

    @Override
    public Object invoke() {
        switch (kind) {
            case 1:
                return MediaType.buildSerializer();
            case 6:
                return DeviceSyncTasksKt.presenceData();
            default:
                throw new IllegalStateException("Unknown FrameCallback kind " + kind);
        }
    }
}
