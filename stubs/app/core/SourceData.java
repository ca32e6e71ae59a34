package app.core;

import okio.FileSystem;

/**
 * Stands in for the image loader's ImageSource (Coil's, renamed): the bytes to decode (an okio
 * buffer, or a stream), the file system it belongs to and what is known about its origin.
 */
public final class SourceData {
    public final Object source;
    public final FileSystem fileSystem;
    public final Object metadata;

    public SourceData(Object source, FileSystem fileSystem, Object metadata) {
        this.source = source;
        this.fileSystem = fileSystem;
        this.metadata = metadata;
    }
}
