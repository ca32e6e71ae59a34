package app.core;

// Stand-in for the renamed helper of Kotlin's generated data-class hashCode that adds a boolean
// field: (hash + Boolean.hashCode(value)) * multiplier.
public final class HashCombiner {
    private HashCombiner() {
    }

    public static int combine(int hash, int multiplier, boolean value) {
        return (hash + Boolean.hashCode(value)) * multiplier;
    }
}
