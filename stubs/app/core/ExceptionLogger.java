package app.core;

import java.util.logging.Level;
import java.util.logging.Logger;

// Stand-in for Ably's internal error log (renamed).
public final class ExceptionLogger {
    private static final Logger LOGGER = Logger.getLogger("io.ably.lib.transport.ConnectionManager");

    private ExceptionLogger() {
    }

    public static void log(Throwable e) {
        LOGGER.log(Level.SEVERE, "Unexpected exception", e);
    }
}
