package app.core;

// Stand-in for Compose UI's TextRange.equals on packed ranges (start in the high 32 bits, end in
// the low).
public final class SelectionUtil {
    private SelectionUtil() {
    }

    public static boolean sameRange(long range, long other) {
        return range == other;
    }
}
