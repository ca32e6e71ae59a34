package app.core;

/**
 * Stands in for a merged class of library helpers the code calls under this one name (Compose's
 * snapshot and scroll helpers, the billing result delivery). Only the members whose callers can
 * build are here: throwUnsupported throws what Compose's root snapshot throws for an operation it
 * does not support.
 */
public final class ResultUtil {
    private ResultUtil() {
    }

    public static void throwUnsupported() {
        throw new UnsupportedOperationException();
    }
}
