package app.core;

// Stand-in for Kotlin's string-template concatenation of a prefix and an int under the name
// StringSupport: suffixed(5, "size=") is "size=5".
public final class StringSupport {
    private StringSupport() {
    }

    public static String suffixed(int value, String prefix) {
        return prefix + value;
    }
}
