package app.core;

// Stand-in for the renamed helper of Kotlin's generated data-class hashCode for an int field.
public final class HashUtil {
    private HashUtil() {
    }

    public static int valueHash(int value) {
        return Integer.hashCode(value);
    }
}
