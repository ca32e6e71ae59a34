package app.core;

/**
 * Stands in for Compose's TextRange helpers (obfuscated): b tells whether a packed range (start in
 * the high 32 bits, end in the low) is collapsed, its start equal to its end.
 */
public final class s94 {
    private s94() {
    }

    public static boolean b(long range) {
        return (int) (range >> 32) == (int) range;
    }
}
