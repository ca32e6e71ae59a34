package app.core;

import java.util.List;

// Stand-in for Compose UI's ImageVector: a named vector icon with its size and paths. Icons show
// as placeholder views carrying a description; the paths are kept, not drawn.
public final class IconVector implements VectorIcon {
    public final String name;
    public final float width;
    public final float height;
    public final List<Object> paths;

    public IconVector(String name, float width, float height, List<Object> paths) {
        this.name = name;
        this.width = width;
        this.height = height;
        this.paths = paths;
    }

    @Override
    public String toString() {
        return "IconVector(" + name + ")";
    }
}
