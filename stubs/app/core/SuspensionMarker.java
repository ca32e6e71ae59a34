package app.core;

import kotlin.coroutines.intrinsics.IntrinsicsKt;

// Stand-in for a renamed holder of kotlin's COROUTINE_SUSPENDED marker.
public final class SuspensionMarker {
    public static final Object COROUTINE_SUSPENDED = IntrinsicsKt.getCOROUTINE_SUSPENDED();

    private SuspensionMarker() {
    }
}
