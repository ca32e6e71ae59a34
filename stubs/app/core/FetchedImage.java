package app.core;

/**
 * Stands in for the image loader's ImageFetchResult (Coil's, renamed): a fetched image, whether it
 * was sampled (rasterized or scaled from its source) and where it came from.
 */
public final class FetchedImage {
    public final DecodedImage image;
    public final boolean isSampled;
    public final DataOrigin dataSource;

    public FetchedImage(DecodedImage image, boolean isSampled, DataOrigin dataSource) {
        this.image = image;
        this.isSampled = isSampled;
        this.dataSource = dataSource;
    }
}
