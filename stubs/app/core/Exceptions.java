package app.core;

// Stand-in for Guava's Throwables.propagate (renamed): a checked exception rethrown unchecked.
public final class Exceptions {
    private Exceptions() {
    }

    public static RuntimeException rethrow(Throwable throwable) {
        if (throwable instanceof RuntimeException) {
            throw (RuntimeException) throwable;
        }
        if (throwable instanceof Error) {
            throw (Error) throwable;
        }
        throw new RuntimeException(throwable);
    }
}
