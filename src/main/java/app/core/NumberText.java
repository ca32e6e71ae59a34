package app.core;

/**
 * Number formatting helpers.
 */
public final class NumberText {
    private NumberText() {
    }

    /** The number in decimal after the prefix, as ":" and 8080 give ":8080". */
    public static String withPrefix(int number, String prefix) {
        return prefix + number;
    }
}
