package app.core;

import sun.misc.Unsafe;

// Stand-in for Guava's Unsafe compare-and-swap call (renamed).
public final class UnsafeCas {
    private UnsafeCas() {
    }

    public static boolean compareAndSwap(Unsafe unsafe, Object target, long offset, Object expected, Object update) {
        return unsafe.compareAndSwapObject(target, offset, expected, update);
    }
}
