/*
 * Abstract base that only forwards its file to FileBackedStore.
 */
package app.core;

import java.io.File;

public abstract class FileStore extends FileBackedStore {
    public FileStore(File file) {
        super(file);
    }
}
