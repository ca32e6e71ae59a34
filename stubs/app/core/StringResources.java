package app.core;

import android.content.Context;

// Stand-in for Compose UI's stringResource(id) / stringResource(id, args): the string from the
// resources of LocalContext. Also answers scale(modifier, factor), kept as a plain element.
public final class StringResources {
    public static String getStringResource(int id, ComposerState composer) {
        return context(composer).getString(id);
    }

    public static String get(int id, ComposerState composer) {
        return getStringResource(id, composer);
    }

    public static String getString(int id, ComposerState composer) {
        return getStringResource(id, composer);
    }

    public static String stringResource(int id, ComposerState composer) {
        return getStringResource(id, composer);
    }

    public static String format(int id, Object[] args, ComposerState composer) {
        return context(composer).getString(id, args);
    }

    public static String stringResourceWithArgs(int id, Object[] args, ComposerState composer) {
        return format(id, args, composer);
    }

    public static String getFormattedString(int id, Object[] args, ComposerState composer) {
        return format(id, args, composer);
    }

    /** scale(factor): drawing only, no view effect. */
    public static ModifierList scale(Object modifier, float factor) {
        return ModifierList.of(modifier);
    }

    static Context context(ComposerState composer) {
        return (Context) composer.consume(HostLocals.LOCAL_CONTEXT);
    }

    private StringResources() {
    }
}
