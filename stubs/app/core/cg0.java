package app.core;

// Stand-in for Compose runtime's Composer companion under the obfuscated holder cg0: a is
// Composer.Empty, the marker of an unused slot.
public final class cg0 {
    public static final d1 a = ComposerConstants.EMPTY;

    private cg0() {
    }
}
