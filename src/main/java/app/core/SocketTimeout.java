/*
 * Closes a socket when its timeout fires, logging close failures as warnings instead of
 * propagating them, and builds SocketTimeoutException instances for callers to throw.
 */
package app.core;

import java.io.IOException;
import java.net.Socket;
import java.net.SocketTimeoutException;
import java.util.logging.Level;

public final class SocketTimeout extends TimeoutBase {
    public final Socket socket;

    public SocketTimeout(Socket socket) {
        this.socket = socket;
    }

    @Override
    public final void timedOut() {
        Socket socket = this.socket;

        try {
            socket.close();
            return;
        } catch (Exception e) {
            SocketLog.logger.log(Level.WARNING, "Failed to close timed out socket " + socket, e);
        } catch (AssertionError e) {
            // Only AssertionErrors that PlatformErrors recognises as socket-close failures are
            // logged; any other is rethrown.
            if (!PlatformErrors.isSocketCloseError(e)) {
                throw e;
            }

            SocketLog.logger.log(Level.WARNING, "Failed to close timed out socket " + socket, e);
        }
    }

    public final IOException newTimeoutException(IOException cause) {
        SocketTimeoutException timeout = new SocketTimeoutException("timeout");
        // The cause is attached only when given, so null yields a bare timeout exception.
        if (cause != null) {
            timeout.initCause(cause);
        }

        return timeout;
    }
}
