package app.core;

// Stand-in for the holder of Compose foundation's WindowInsetsSides companion object under the
// name InsetsDefaults.
public final class InsetsDefaults {
    public static final InsetsSides instance = new InsetsSides();

    private InsetsDefaults() {
    }
}
