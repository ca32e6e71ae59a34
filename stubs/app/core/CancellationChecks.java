package app.core;

import android.os.CancellationSignal;

// Stand-in for androidx.credentials' Play services cancellation review: a request whose signal
// was cancelled gets no further callback.
public final class CancellationChecks {
    public static boolean isCancelled(CancellationSignal signal) {
        return signal != null && signal.isCanceled();
    }

    private CancellationChecks() {
    }
}
