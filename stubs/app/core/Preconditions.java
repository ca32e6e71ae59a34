package app.core;

import java.util.NoSuchElementException;

// Stand-in for Guava's check that ends an iteration or lookup past the last element (renamed).
public final class Preconditions {
    private Preconditions() {
    }

    public static void unreachable() {
        throw new NoSuchElementException();
    }
}
