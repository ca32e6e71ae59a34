/*
 * CancellationException tagged with an int kind. Its fillInStackTrace installs a preset trace
 * instead of capturing the caller's stack. The no-argument form uses kind 0 and a fixed message.
 */
package app.core;

import java.util.concurrent.CancellationException;

/**
 * CancellationException whose stack trace is replaced according to its kind.
 */
public final class CompositionCancellationException extends CancellationException {
    public final int kind;

    public CompositionCancellationException(String message, int kind) {
        super(message);
        this.kind = kind;
    }

    public CompositionCancellationException() {
        super("The coroutine scope left the composition");
        this.kind = 0;
    }

    @Override
    public final Throwable fillInStackTrace() {
        // Throwable's constructor calls this before kind is assigned, so during construction kind
        // still reads 0 and an empty array is installed. The kind-based branches apply only to
        // later explicit calls.
        switch (kind) {
            case 0:
                setStackTrace(new StackTraceElement[0]);
                return this;
            case 1:
                setStackTrace(TraceDefaults.EMPTY_TRACE);
                return this;
            case 2:
                setStackTrace(new StackTraceElement[0]);
                return this;
            case 3:
                setStackTrace(new StackTraceElement[0]);
                return this;
            default:
                setStackTrace(TraceDefaults.EMPTY_TRACE);
                return this;
        }
    }
}
