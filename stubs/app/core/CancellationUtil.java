package app.core;

import android.os.CancellationSignal;

// Stand-in for androidx.credentials' Play services cancellation check (the provider companion's
// cancellationReviewer): a request whose signal is cancelled gets nothing more.
public final class CancellationUtil {
    private CancellationUtil() {
    }

    public static boolean isCanceled(CancellationSignal signal) {
        return signal != null && signal.isCanceled();
    }
}
