package app.core;

// Stand-in for the composite-key-hash update of ComposeUiNode under the name ComposeGroups; see
// NodeSetters.
public final class ComposeGroups {
    /** applyKeyHash(hash, composer, hash, setter): the hash is remembered and applied. */
    public static void applyKeyHash(int hash, ComposerState composer, int sameHash, Object setter) {
        NodeSetters.applyKeyHash(hash, composer, setter);
    }

    /** A keyed stringResource in its own replace group; see PathFactory.stringResource. */
    public static String groupedString(ComposerState composer, int key, int id, ComposerState composer2, boolean unused) {
        return PathFactory.stringResource(composer, key, id, composer2, unused);
    }

    private ComposeGroups() {
    }
}
