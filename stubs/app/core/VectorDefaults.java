package app.core;

// Stand-in for Compose UI's vector defaults (VectorKt.DefaultFillType: NonZero) under a renamed holder.
public final class VectorDefaults {
    public static final int fillType = 0;

    private VectorDefaults() {
    }
}
