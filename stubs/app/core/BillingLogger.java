package app.core;

import android.util.Log;

import java.util.Arrays;

// Stand-in for Play Billing's internal logger (renamed): writes a line at the given android.util.Log
// level under the tag "BillingClient".
public final class BillingLogger {
    private BillingLogger() {
    }

    public static void log(int level, Object[] args, Throwable error) {
        Log.println(level, "BillingClient", Arrays.toString(args) + (error != null ? " " + error : ""));
    }
}
