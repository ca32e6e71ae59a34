package app.core;

// Stand-in for Compose UI's Modifier companion under its obfuscated name io2: b is the empty
// modifier.
public final class io2 {
    public static final ModifierList b = ModifierList.EMPTY;

    private io2() {
    }
}
