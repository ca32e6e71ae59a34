package app.core;

// Stand-in for the picker's non-video media type (no MIME filter of its own).
public final class AudioMediaType implements MediaTypeHolder {
    public static final AudioMediaType INSTANCE = new AudioMediaType();
}
