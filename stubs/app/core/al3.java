package app.core;

// Stand-in for Compose UI's Modifier companion as the obfuscated al3.a() answers it: the empty
// modifier.
public final class al3 {
    public static ModifierList a() {
        return ModifierList.EMPTY;
    }

    private al3() {
    }
}
