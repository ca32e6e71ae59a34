package app.core;

// Stand-in for Compose runtime's Updater.set under the name ComposeUtils; see NodeSetters. Also
// rememberCoroutineScope's remember step and a string template's number with a prefix.
public final class ComposeUtils {
    public static void set(ComposerState composer, Object setter, Object value) {
        NodeSetters.set(composer, setter, value);
    }

    /** rememberCoroutineScope's scope, remembered at this place; see ScopeLoader. */
    public static ScopeHolder createScope(kotlin.coroutines.CoroutineContext context, ComposerState composer) {
        return ScopeLoader.createCompositionScope(context, composer);
    }

    /** prefix followed by value, as a string template builds it. */
    public static String prefixNumber(int value, String prefix) {
        return ScopeLoader.formatWithPrefix(value, prefix);
    }

    /** statusBarsPadding(): insets are not applied by the stand-in's views. */
    public static ModifierList statusBarsPadding(Object modifier) {
        return ModifierList.of(modifier);
    }

    /** navigationBarsPadding(): insets are not applied by the stand-in's views. */
    public static ModifierList navigationBarsPadding(Object modifier) {
        return ModifierList.of(modifier);
    }

    /** imePadding(): insets are not applied by the stand-in's views. */
    public static ModifierList imePadding(Object modifier) {
        return ModifierList.of(modifier);
    }

    private ComposeUtils() {
    }
}
