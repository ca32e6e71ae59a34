package app.core;

// Stand-in for Guava's Preconditions.checkArgument failure (renamed): an illegal argument.
public final class Assertions {
    private Assertions() {
    }

    public static void fail() {
        throw new IllegalArgumentException();
    }
}
