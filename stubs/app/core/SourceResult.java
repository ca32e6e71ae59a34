package app.core;

/**
 * Stands in for the image loader's SourceFetchResult (Coil's, renamed): a source to decode, its
 * MIME type when known, and where it came from.
 */
public final class SourceResult {
    public final SourceData source;
    public final String mimeType;
    public final DataOrigin dataSource;

    public SourceResult(SourceData source, String mimeType, DataOrigin dataSource) {
        this.source = source;
        this.mimeType = mimeType;
        this.dataSource = dataSource;
    }
}
