package app.core;

// Stand-in for Compose UI's stringResource under the obfuscated holder n13; see StringResources.
public final class n13 {
    public static String r(int id, ComposerState composer) {
        return StringResources.stringResource(id, composer);
    }

    private n13() {
    }
}
