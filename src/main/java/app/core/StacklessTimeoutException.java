/*
 * TimeoutException whose fillInStackTrace records an empty trace and captures no frames, so
 * instances are cheap to create and getStackTrace returns nothing.
 */
package app.core;

import java.util.concurrent.TimeoutException;

public final class StacklessTimeoutException extends TimeoutException {
    @Override
    public final synchronized Throwable fillInStackTrace() {
        setStackTrace(new StackTraceElement[0]);
        return this;
    }

    public StacklessTimeoutException(String message) {
        super(message);
    }
}
