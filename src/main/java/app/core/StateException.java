/*
 * An IllegalStateException subtype with three pass-through constructors and no behavior of its
 * own.
 */
package app.core;

public final class StateException extends IllegalStateException {
    public StateException() {
    }

    public StateException(String str) {
        super(str);
    }

    public StateException(String str, Throwable th) {
        super(str, th);
    }
}
