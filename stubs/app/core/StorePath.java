package app.core;

import java.io.File;

// Stand-in for okio's Path as the datastore read scope uses it: a file name under a store's folder.
public final class StorePath {
    public final String name;

    public StorePath(String name) {
        this.name = name;
    }

    public File resolve(File base) {
        return new File(base, name);
    }

    @Override
    public String toString() {
        return name;
    }
}
