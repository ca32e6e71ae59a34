package app.core;

// Stand-in for Compose foundation's fillMaxWidth under the obfuscated holder po1; see SizeKt.
public final class po1 {
    public static ModifierList e(Object modifier) {
        return androidx.compose.foundation.layout.SizeKt.c(modifier, 1.0f);
    }

    private po1() {
    }
}
