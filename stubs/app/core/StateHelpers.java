package app.core;

// Stand-in for Compose runtime's rememberUpdatedState under the holder name StateHelpers; see
// ComposeRuntime.rememberUpdated.
public final class StateHelpers {
    private StateHelpers() {
    }

    public static MutableStateValue rememberUpdated(Object value, ComposerState composer) {
        return ComposeRuntime.rememberUpdated(value, composer);
    }
}
