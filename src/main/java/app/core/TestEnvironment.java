/*
 * Reads Build.FINGERPRINT in lowercase once, during class initialization; flag is 0 in every case.
 */
package app.core;

import android.os.Build;

import java.util.Locale;

public abstract class TestEnvironment {
    public static final int flag;

    static {
        flag = 0;
        String fingerprint = Build.FINGERPRINT.toLowerCase(Locale.ROOT);
        fingerprint.getClass();
        // The comparison result is not used.
        fingerprint.equals("robolectric");
    }
}
