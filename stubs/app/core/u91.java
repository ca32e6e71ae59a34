package app.core;

// Stand-in for Kotlin's string template helper under the obfuscated holder u91: h joins a prefix,
// a number and a suffix.
public final class u91 {
    public static String h(String prefix, int value, String suffix) {
        return prefix + value + suffix;
    }

    private u91() {
    }
}
