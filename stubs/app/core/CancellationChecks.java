package app.core;

import android.os.CancellationSignal;

// Stand-in for androidx.credentials' Play services cancellation review under the name
// CallbackAdapter calls; see CancellationUtil.
public final class CancellationChecks {
    public static boolean isCancelled(CancellationSignal signal) {
        return CancellationUtil.isCanceled(signal);
    }

    private CancellationChecks() {
    }
}
