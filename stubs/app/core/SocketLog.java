package app.core;

import java.util.logging.Logger;

// Stand-in for okio's JVM logger holder (renamed internal).
public final class SocketLog {
    public static final Logger logger = Logger.getLogger("okio.Okio");

    private SocketLog() {
    }
}
