package app.core;

// Stand-in for Compose material's OutlinedButton under the obfuscated holder i12: (onClick,
// modifier, enabled, shape, colors, elevation, border, content, composer, changed, defaults); the
// enabled flag is the default (true) when bit 4 of defaults is set. See MaterialViews.
public final class i12 {
    public static void f(kotlin.jvm.functions.Function0<?> onClick, Object modifier, boolean enabled, Object shape, Object colors,
            Object elevation, Object border, Object content, ComposerState composer, int changed, int defaults) {
        MaterialViews.button(onClick, modifier, (defaults & 4) != 0 || enabled, content, composer);
    }

    private i12() {
    }
}
