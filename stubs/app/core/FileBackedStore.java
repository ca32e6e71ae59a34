package app.core;

import java.io.File;

// Stand-in for a renamed library base class that keeps the file a store reads and writes.
public abstract class FileBackedStore {
    public final File file;

    public FileBackedStore(File file) {
        this.file = file;
    }
}
