package app.core;

import android.os.CancellationSignal;

// Stand-in for androidx.credentials' Play services cancellation check (the provider companion's
// cancellationReviewer), under the name CallbackAdapter calls: a request whose signal is cancelled
// gets nothing more.
public final class CancellationChecks {
    public static boolean isCancelled(CancellationSignal signal) {
        return signal != null && signal.isCanceled();
    }

    private CancellationChecks() {
    }
}
