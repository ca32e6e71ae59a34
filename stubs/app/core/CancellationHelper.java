package app.core;

import android.os.CancellationSignal;

// Stand-in for androidx.biometric's CancellationSignalProvider.Api16Impl (renamed library code).
public final class CancellationHelper {
    private CancellationHelper() {
    }

    public static CancellationSignal create() {
        return new CancellationSignal();
    }

    public static void cancel(CancellationSignal signal) {
        signal.cancel();
    }
}
