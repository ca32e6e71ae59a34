/*
 * One shared instance stands for the video-only media type.
 */
package app.core;

// Stand-in for PickVisualMedia.VideoOnly.
public final class VideoMediaType implements MediaTypeHolder {
    public static final VideoMediaType INSTANCE = new VideoMediaType();
}
