package app.core;

// Stand-in for Compose UI's ImageVector.Builder under the name VectorIconBuilder; see IconBuilder.
public final class VectorIconBuilder extends IconBuilder {
    public VectorIconBuilder(String name, float width, float height, float viewportWidth, float viewportHeight, long tint,
            int tintBlendMode, boolean autoMirror, int mask) {
        super(name, width, height, viewportWidth, viewportHeight, tint, tintBlendMode, autoMirror, mask);
    }
}
