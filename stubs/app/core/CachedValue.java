package app.core;

// Stand-in for the type of the value BrowserHelpers caches in its static field cachedValue; the
// code never reads or sets the field, so the type has no members.
public final class CachedValue {
    private CachedValue() {
    }
}
