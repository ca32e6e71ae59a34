package app.core.iterables;

// Stand-in for the renamed array-backed source SwitchIterable's kind 0 iterates (not the app's
// app.core.CallbackSource): it holds its elements in an array.
public final class CallbackSource {
    public final Object[] elements;

    public CallbackSource(Object[] elements) {
        this.elements = elements;
    }
}
