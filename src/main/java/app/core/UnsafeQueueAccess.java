/*
 * Implements the atomic operations of AtomicHelper through sun.misc.Unsafe field offsets. The
 * static block obtains Unsafe and records the offsets of fields n, m and l of QueueHolder and
 * fields a and b of WaiterNode. The compare-and-set methods swap those fields atomically, and the
 * setters write WaiterNode fields directly. The exchange methods loop until they have swapped the
 * current head for the EMPTY sentinel.
 */
package app.core;

import java.security.AccessController;
import java.security.PrivilegedActionException;

import sun.misc.Unsafe;

public final class UnsafeQueueAccess extends AtomicHelper {
    public static final long waitersOffset;
    public static final long listenersOffset;
    public static final long resultOffset;
    public static final long threadOffset;
    public static final long nextOffset;
    public static final Unsafe UNSAFE;

    static {
        // Offsets stay 0 and UNSAFE stays null when initialization fails
        long waiters = 0L;
        long listeners = 0L;
        long result = 0L;
        long thread = 0L;
        long next = 0L;
        Unsafe instance = null;
        initialization: {
            Unsafe unsafe;
            try {
                // Unsafe.getUnsafe throws SecurityException when called from classes outside the
                // boot class path, so the fallback fetches the instance through a privileged
                // action instead.
                unsafe = Unsafe.getUnsafe();
            } catch (SecurityException unused) {
                try {
                    unsafe = (Unsafe) AccessController.doPrivileged(new UnsafeFetchAction());
                } catch (PrivilegedActionException e) {
                    ErrorReporter.report("Could not initialize intrinsics", e.getCause());
                    // Breaking out skips the offset lookups; the failure is reported rather than
                    // thrown, so class initialization still completes.
                    break initialization;
                }
            }
            try {
                waiters = unsafe.objectFieldOffset(QueueHolder.class.getDeclaredField("n"));
                listeners = unsafe.objectFieldOffset(QueueHolder.class.getDeclaredField("m"));
                result = unsafe.objectFieldOffset(QueueHolder.class.getDeclaredField("l"));
                thread = unsafe.objectFieldOffset(WaiterNode.class.getDeclaredField("a"));
                next = unsafe.objectFieldOffset(WaiterNode.class.getDeclaredField("b"));
                // Assigned only after all five lookups succeed, so UNSAFE is never published next
                // to a partly filled set of offsets.
                instance = unsafe;
            } catch (NoSuchFieldException fieldException) {
                Exceptions.rethrow(fieldException);
            }
        }
        // Static finals may be assigned only once, so the values are collected in locals and
        // assigned here, after every path through the block.
        waitersOffset = waiters;
        listenersOffset = listeners;
        resultOffset = result;
        threadOffset = thread;
        nextOffset = next;
        UNSAFE = instance;
    }

    @Override
    public final WaiterNode exchangeWaiters(QueueSnapshot trusted) {
        WaiterNode empty = WaiterNode.EMPTY;
        WaiterNode current;
        // Retries while the head is not EMPTY and the compare-and-set loses a race. Returns the
        // detached head, or EMPTY if the list was already empty; e.g. head W1 becomes EMPTY and W1
        // is returned.
        do {
            current = trusted.n;
        } while (empty != current && !compareAndSetWaiters(trusted, current, empty));
        return current;
    }

    @Override
    public final void setNext(WaiterNode node, WaiterNode next) {
        // Plain store through the field offset, with no atomic or ordering guarantee of its own.
        UNSAFE.putObject(node, nextOffset, next);
    }

    @Override
    public final void setThread(WaiterNode node, Thread thread) {
        UNSAFE.putObject(node, threadOffset, thread);
    }

    @Override
    public final boolean compareAndSetListeners(QueueSnapshot trusted, ListenerNode expected, ListenerNode update) {
        // Succeeds only if the field still holds expected by reference identity, and then writes
        // update.
        return UnsafeCas.compareAndSwap(UNSAFE, trusted, listenersOffset, expected, update);
    }

    @Override
    public final boolean compareAndSetResult(QueueHolder trusted, Object expected, Object update) {
        return UnsafeCas.compareAndSwap(UNSAFE, trusted, resultOffset, expected, update);
    }

    @Override
    public final boolean compareAndSetWaiters(QueueHolder trusted, WaiterNode expected, WaiterNode update) {
        return UnsafeCas.compareAndSwap(UNSAFE, trusted, waitersOffset, expected, update);
    }

    @Override
    public final ListenerNode exchangeListeners(QueueSnapshot trusted) {
        // Same loop as exchangeWaiters, applied to the listener head through
        // compareAndSetListeners.
        ListenerNode empty = ListenerNode.EMPTY;
        ListenerNode current;
        do {
            current = trusted.m;
        } while (empty != current && !compareAndSetListeners(trusted, current, empty));
        return current;
    }
}
