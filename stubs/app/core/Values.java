package app.core;

/**
 * Stands in for the media player library's key helper BundledKeys' class setup calls: the short
 * Bundle keys of several field numbers at once (each as PlatformUtil.intToStringMaxRadix gives it).
 */
public final class Values {
    private Values() {
    }

    public static String[] ofInts(int... fields) {
        String[] keys = new String[fields.length];
        for (int i = 0; i < fields.length; i++) {
            keys[i] = PlatformUtil.intToStringMaxRadix(fields[i]);
        }
        return keys;
    }
}
