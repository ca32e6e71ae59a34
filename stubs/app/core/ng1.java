package app.core;

// Stand-in for the text style holder of Compose material's typography under its obfuscated name
// ng1: d is the default text style.
public final class ng1 {
    public static final aa4 d = aa4.d;

    private ng1() {
    }
}
