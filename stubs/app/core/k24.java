package app.core;

// Stand-in for Kotlin's StringsKt under the obfuscated holder k24: b0 is isBlank.
public final class k24 {
    public static boolean b0(String text) {
        return kotlin.text.StringsKt.isBlank(text);
    }

    private k24() {
    }
}
