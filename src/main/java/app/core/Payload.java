package app.core;

/** A value handed to a Dispatcher (SuspendTask 6). */
public final class Payload {
    public final Object value;

    public Payload(Object value) {
        this.value = value;
    }
}
