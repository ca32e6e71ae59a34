/*
 * Pairs an int id with a long lastSeenAt value.
 */
package app.core;

public final class TimedValue {
    public final int id;
    public final long lastSeenAt;

    public TimedValue(int id, long lastSeenAt) {
        this.id = id;
        this.lastSeenAt = lastSeenAt;
    }
}
