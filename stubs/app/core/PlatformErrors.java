package app.core;

// Stand-in for okio's check for the Android "getsockname failed" AssertionError (renamed internal).
public final class PlatformErrors {
    private PlatformErrors() {
    }

    public static boolean isSocketCloseError(AssertionError e) {
        String message = e.getMessage();
        return e.getCause() != null && message != null && message.contains("getsockname failed");
    }
}
