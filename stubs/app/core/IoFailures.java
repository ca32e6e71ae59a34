package app.core;

import java.io.IOException;

// Stand-in for the helper that throws an IOException with a message, under the name IoFailures.
public final class IoFailures {
    private IoFailures() {
    }

    public static void fail(String message) throws IOException {
        throw new IOException(message);
    }
}
