package app.core;

import android.os.Build;

/**
 * Stands in for the media player library's platform constants (its Util.SDK_INT and the flags it
 * reads with it): the Android API level of the host.
 */
public final class PlatformInfo {
    public static final int sdkInt = Build.VERSION.SDK_INT;
    public static final int flags = Build.VERSION.SDK_INT;

    private PlatformInfo() {
    }
}
