package app.core;

// Stand-in for a renamed holder of material icons: full battery.
public final class FullBatteryIcons {
    private FullBatteryIcons() {
    }

    private static IconVector batteryFullIconCache;

    /** Rounded.BatteryFull: a placeholder icon (its path data is not in the app's sources). */
    public static IconVector batteryFullIcon() {
        if (batteryFullIconCache == null) {
            batteryFullIconCache = new IconBuilder("Rounded.BatteryFull", 24.0F, 24.0F, 24.0F, 24.0F, 0L, 0, false, 96).build();
        }
        return batteryFullIconCache;
    }
}
