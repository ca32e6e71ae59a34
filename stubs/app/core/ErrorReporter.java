package app.core;

// Stand-in for Guava's failure to set up its atomic helper (renamed): a RuntimeException with the
// cause.
public final class ErrorReporter {
    private ErrorReporter() {
    }

    public static void report(String message, Throwable cause) {
        throw new RuntimeException(message, cause);
    }
}
