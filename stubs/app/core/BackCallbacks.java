package app.core;

// Stand-in for the cast Compose UI makes of an API 34 back-animation callback to the callback
// type the back dispatcher takes.
public final class BackCallbacks {
    private BackCallbacks() {
    }

    public static Object wrap(Object callback) {
        return callback;
    }
}
