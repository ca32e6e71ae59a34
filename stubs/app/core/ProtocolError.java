package app.core;

import java.io.IOException;

// Stand-in for OkHttp's HTTP/2 protocol failure: raises an IOException with the message.
public final class ProtocolError {
    public static void raise(String message) {
        ProtocolError.<RuntimeException>sneaky(new IOException(message));
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> void sneaky(Throwable thrown) throws T {
        throw (T) thrown;
    }

    private ProtocolError() {
    }
}
