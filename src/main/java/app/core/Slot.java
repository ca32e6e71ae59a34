/*
 * A plain mutable record of flags, timestamp, payload and size, with no behavior.
 */
package app.core;

public final class Slot {
    public int flags;
    public long timestamp;
    public Object payload;
    public int size;
}
