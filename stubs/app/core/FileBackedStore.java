package app.core;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.InputStream;

// Stand-in for a renamed library file system (okio FileSystem as datastore uses it) rooted at a
// folder: opens and checks the files under it.
public abstract class FileBackedStore {
    public final File file;

    public FileBackedStore(File file) {
        this.file = file;
    }

    public InputStream open(StorePath path) throws FileNotFoundException {
        return new FileInputStream(path.resolve(file));
    }

    public boolean exists(StorePath path) {
        return path.resolve(file).exists();
    }
}
