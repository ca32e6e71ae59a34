package app.core;

// Stand-in for a renamed holder of material icons: the paired (Bluetooth connected) and chevron icons.
public final class NavIcons {
    private NavIcons() {
    }

    private static IconVector pairedIconCache;

    /** Rounded.BluetoothConnected: a placeholder icon (its path data is not in the app's sources). */
    public static IconVector pairedIcon() {
        if (pairedIconCache == null) {
            pairedIconCache = new IconBuilder("Rounded.BluetoothConnected", 24.0F, 24.0F, 24.0F, 24.0F, 0L, 0, false, 96).build();
        }
        return pairedIconCache;
    }

    private static IconVector chevronIconCache;

    /** Rounded.ChevronRight: a placeholder icon (its path data is not in the app's sources). */
    public static IconVector chevronIcon() {
        if (chevronIconCache == null) {
            chevronIconCache = new IconBuilder("Rounded.ChevronRight", 24.0F, 24.0F, 24.0F, 24.0F, 0L, 0, false, 96).build();
        }
        return chevronIconCache;
    }
}
