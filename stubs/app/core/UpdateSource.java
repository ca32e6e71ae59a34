package app.core;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

// Stand-in for the app store's in-app update service (Play's AppUpdateManager): it tells the
// newest version code the store offers for a package. The store here offers no update for any
// package until a test's own call publishes one.
public final class UpdateSource {
    private static final Map<String, Long> published = new ConcurrentHashMap<>();

    private UpdateSource() {
    }

    /** The newest version code the store offers for the package, or null when it offers none. */
    public static Long latestVersionCode(String packageName) {
        return published.get(packageName);
    }

    /** Makes the store offer the given version of the package. */
    public static void publish(String packageName, long versionCode) {
        published.put(packageName, versionCode);
    }

    /** Withdraws every offered version. */
    public static void clear() {
        published.clear();
    }
}
