package app.core;

import android.graphics.Path;

// Stand-in for Compose UI's Path as an outline builds it, under the name ShapePath: the platform
// android.graphics.Path.
public final class ShapePath {
    public final Path path = new Path();
}
