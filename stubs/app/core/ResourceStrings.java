package app.core;

// Stand-in for Compose UI's stringResource(id) under the name ResourceStrings.
public final class ResourceStrings {
    public static String stringResource(int id, ComposerState composer) {
        return StringResources.getStringResource(id, composer);
    }

    private ResourceStrings() {
    }
}
