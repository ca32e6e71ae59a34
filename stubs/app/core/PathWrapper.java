package app.core;

import android.graphics.Path;

// Stand-in for Compose UI's AndroidPath under the name PathWrapper: a Compose path holding the
// platform android.graphics.Path.
public final class PathWrapper implements r13 {
    public final Path path;

    public PathWrapper(Path path) {
        this.path = path;
    }

    public PathWrapper() {
        this(new Path());
    }
}
