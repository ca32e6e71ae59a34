package app.core;

// Stand-in for Compose UI's stringResource(id) under the name ResourceHelpers; see StringResources.
public final class ResourceHelpers {
    public static String getStringResource(int id, ComposerState composer) {
        return StringResources.getStringResource(id, composer);
    }

    private ResourceHelpers() {
    }
}
