package app.core;

// Stand-in for Compose UI's Path() factory under the name ShapePaths.
public final class ShapePaths {
    private ShapePaths() {
    }

    public static ShapePath create() {
        return new ShapePath();
    }
}
