package app.core;

// Stand-in for Compose material's IconButton under the obfuscated holder nr0; see IconButtons.
public final class nr0 {
    public static void m(kotlin.jvm.functions.Function0<?> onClick, Object modifier, boolean enabled, Object colors, Object content,
            ComposerState composer, int changed, int defaults) {
        IconButtons.iconButton(onClick, modifier, enabled, colors, content, composer, changed, defaults);
    }

    private nr0() {
    }
}
