package app.core;

// Stand-in for a renamed holder of material icons: connected and 70% battery.
public final class MiscIcons {
    private MiscIcons() {
    }

    private static IconVector connectedIconCache;

    /** Rounded.CheckCircle: a placeholder icon (its path data is not in the app's sources). */
    public static IconVector connectedIcon() {
        if (connectedIconCache == null) {
            connectedIconCache = new IconBuilder("Rounded.CheckCircle", 24.0F, 24.0F, 24.0F, 24.0F, 0L, 0, false, 96).build();
        }
        return connectedIconCache;
    }

    private static IconVector battery70IconCache;

    /** Rounded.Battery5Bar: a placeholder icon (its path data is not in the app's sources). */
    public static IconVector battery70Icon() {
        if (battery70IconCache == null) {
            battery70IconCache = new IconBuilder("Rounded.Battery5Bar", 24.0F, 24.0F, 24.0F, 24.0F, 0L, 0, false, 96).build();
        }
        return battery70IconCache;
    }
}
