package app.core;

// Stand-in for a renamed holder of material icons: Rounded.Sync, and the cache of the signal icon
// DeviceUiKt builds.
public final class SyncIcons {
    private SyncIcons() {
    }

    private static IconVector syncIconCache;

    /** Rounded.Sync: a placeholder icon (its path data is not in the app's sources). */
    public static IconVector syncIcon() {
        if (syncIconCache == null) {
            syncIconCache = new IconBuilder("Rounded.Sync", 24.0F, 24.0F, 24.0F, 24.0F, 0L, 0, false, 96).build();
        }
        return syncIconCache;
    }

    public static IconVector signalIconCache;
}
