package app.core;

// Stand-in for Compose UI's composite key hash update under the obfuscated holder nh; see
// StringConcatKt.applyKeyHash.
public final class nh {
    public static void s(int hash, ComposerState composer, int sameHash, Object setter) {
        StringConcatKt.applyKeyHash(hash, composer, sameHash, setter);
    }

    private nh() {
    }
}
