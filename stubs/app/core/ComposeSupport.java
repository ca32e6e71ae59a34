package app.core;

// Stand-in for Compose runtime's Updater.set and the composite-key-hash update of
// ComposeUiNode under the name ComposeSupport; see NodeSetters.
public final class ComposeSupport {
    public static void set(ComposerState composer, Object setter, Object value) {
        NodeSetters.set(composer, setter, value);
    }

    /** updateCompositeKeyHash(hash, composer, hash, setter): the hash is remembered and applied. */
    public static void updateCompositeKeyHash(int hash, ComposerState composer, int sameHash, Object setter) {
        NodeSetters.applyKeyHash(hash, composer, setter);
    }

    private ComposeSupport() {
    }
}
