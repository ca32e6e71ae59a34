package app.core;

// Stand-in for Compose foundation's scroll helpers under the obfuscated holder gi4: q is
// verticalScroll, n is rememberScrollState; see ScrollUtils.
public final class gi4 {
    public static ModifierList q(Object modifier, ScrollUtils.ScrollState state) {
        return ScrollUtils.verticalScroll(modifier, state);
    }

    public static ScrollUtils.ScrollState n(ComposerState composer) {
        return ScrollUtils.rememberScrollState(composer);
    }

    private gi4() {
    }
}
