package app.core;

import java.util.ArrayList;
import java.util.List;

// Stand-in for Compose UI's ImageVector.Builder: collects paths (with their fill) into an
// IconVector.
public class IconBuilder {
    public final String name;
    public final float width;
    public final float height;
    private final List<Object> paths = new ArrayList<>();

    /** Builder(name, defaultWidth, defaultHeight, viewportWidth, viewportHeight, tint, blendMode, autoMirror), by mask. */
    public IconBuilder(String name, float width, float height, float viewportWidth, float viewportHeight, long tint,
            int blendMode, boolean autoMirror, int mask) {
        this.name = name;
        this.width = width;
        this.height = height;
    }

    /** addPath(pathData, fill): the path nodes and their brush. */
    public static IconBuilder addPath(IconBuilder builder, List<Object> nodes, Object fill) {
        builder.paths.add(new Object[] {nodes, fill});
        return builder;
    }

    public IconVector build() {
        return new IconVector(name, width, height, new ArrayList<>(paths));
    }
}
