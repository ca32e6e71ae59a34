/*
 * Two process-wide atomic flags, both starting false, readable and settable without locking.
 */
package app.core;

import java.util.concurrent.atomic.AtomicBoolean;

public abstract class Flags {
    public static final AtomicBoolean enabled = new AtomicBoolean(false);
    public static final AtomicBoolean active = new AtomicBoolean(false);
}
