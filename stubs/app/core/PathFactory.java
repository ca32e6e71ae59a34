package app.core;

// Stand-in for the start of a Compose vector path (PathBuilder().moveTo) and, under the same
// renamed name, the composite-key-hash update of a node (see NodeSetters).
public final class PathFactory {
    private PathFactory() {
    }

    public static PathDataBuilder moveTo(float x, float y) {
        return new PathDataBuilder().moveTo(x, y);
    }

    public static void applyCompositeKeyHash(int hash, ComposerState composer, int sameHash, Object setter) {
        NodeSetters.applyKeyHash(hash, composer, setter);
    }

    public static void updateCompositeKeyHash(int hash, ComposerState composer, int sameHash, Object setter) {
        NodeSetters.applyKeyHash(hash, composer, setter);
    }
}
