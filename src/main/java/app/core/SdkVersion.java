/*
 * Resolves the Android API level once, at class load, through reflection. The class therefore also
 * loads where android.os.Build is absent. Readers of sdkInt must handle null.
 */
package app.core;

public abstract class SdkVersion {

    // Build.VERSION.SDK_INT read reflectively; null when unavailable or not positive.
    public static final Integer sdkInt;

    static {
        Integer integer = null;
        Integer integer2;
        try {
            Class<?> cls = Class.forName("android.os.Build$VERSION");
            Object obj = cls.getField("SDK_INT").get(null);
            if (obj instanceof Integer) {
                integer2 = (Integer) obj;
            } else {
                integer2 = null;
            }
        } catch (Throwable unused) {
            integer2 = null;
        }
        // A zero or negative level is treated the same as unavailable.
        if (integer2 != null && integer2.intValue() > 0) {
            integer = integer2;
        }
        sdkInt = integer;
    }
}
