package app.core;

// Stand-in for a renamed holder of Compose helpers: rememberComposableLambda, the animation specs
// tween and infiniteRepeatable (kept as descriptions; nothing animates here), and the
// Rounded.Devices icon (a placeholder: its path data is not in the app's sources).
public final class AnimSpecs {
    private static IconVector devicesIconCache;

    private AnimSpecs() {
    }

    public static ComposableBlock composableLambda(int key, Object block, ComposerState composer) {
        return ComposeLambdas.composableLambda(key, block, composer);
    }

    /** tween(durationMillis, easing), by mask. */
    public static Object tween(int durationMillis, int mask, Object easing) {
        return "tween(" + durationMillis + ", " + easing + ")";
    }

    /** infiniteRepeatable(animation), by mask. */
    public static Object repeatForever(Object animation, int repeatMode, int mask) {
        return "infiniteRepeatable(" + animation + ")";
    }

    public static IconVector devicesIcon() {
        if (devicesIconCache == null) {
            devicesIconCache = new IconBuilder("Rounded.Devices", 24.0F, 24.0F, 24.0F, 24.0F, 0L, 0, false, 96).build();
        }
        return devicesIconCache;
    }
}
