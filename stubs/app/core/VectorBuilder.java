package app.core;

import java.util.List;

// Stand-in for Compose UI's ImageVector.Builder under the name VectorBuilder; see IconBuilder.
public final class VectorBuilder extends IconBuilder {
    public VectorBuilder(String name, float width, float height, float viewportWidth, float viewportHeight, long tint,
            int tintBlendMode, boolean autoMirror, int mask) {
        super(name, width, height, viewportWidth, viewportHeight, tint, tintBlendMode, autoMirror, mask);
    }

    /** addPath(pathData, fill). */
    public static VectorBuilder addPath(VectorBuilder builder, List<Object> nodes, Object fill) {
        IconBuilder.addPath(builder, nodes, fill);
        return builder;
    }
}
