package app.core;

// Stand-in for Compose UI's Color companion under the obfuscated holder dc0: g is Color.Unspecified
// (the app theme's values are not in the code; see ColorTokens).
public final class dc0 {
    public static final long g = ColorValues.UNSPECIFIED;

    private dc0() {
    }
}
