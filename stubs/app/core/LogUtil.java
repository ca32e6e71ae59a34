package app.core;

import android.util.Log;

// Stand-in for ExoPlayer's Log helper under its renamed name.
public final class LogUtil {
    public static void warn(String message) {
        Log.w("MediaMetricsListener", message);
    }

    private LogUtil() {
    }
}
