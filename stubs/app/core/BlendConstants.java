package app.core;

// Stand-in for Compose UI's vector defaults: the default blend mode (SrcIn, 5) and fill type
// (NonZero, 0).
public final class BlendConstants {
    public static final int instance = 5;
    public static final int DEFAULT = 5;
    public static final int DEFAULT_FILL_TYPE = 0;

    private BlendConstants() {
    }
}
