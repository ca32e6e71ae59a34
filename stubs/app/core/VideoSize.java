package app.core;

/**
 * Stands in for the media player library's video size: width and height in pixels, 0 when
 * unknown.
 */
public final class VideoSize {
    public final int width;
    public final int height;

    public VideoSize(int width, int height) {
        this.width = width;
        this.height = height;
    }
}
