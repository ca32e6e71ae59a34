package app.core;

// Stand-in for the composite-key-hash update of ComposeUiNode under the name NodeHelpers; see
// NodeSetters.applyKeyHash.
public final class NodeHelpers {
    private NodeHelpers() {
    }

    public static void updateCompositeKeyHash(int hash, ComposerState composer, int sameHash, Object setter) {
        NodeSetters.applyKeyHash(hash, composer, setter);
    }
}
