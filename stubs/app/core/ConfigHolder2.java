package app.core;

import android.net.Uri;

/**
 * Stands in for the media player library's load event info: the loaded URI, the bytes loaded and
 * the time taken.
 */
public final class ConfigHolder2 {
    public final Uri uri;
    public final long bytesLoaded;
    public final long loadDurationMs;

    public ConfigHolder2(Uri uri, long bytesLoaded, long loadDurationMs) {
        this.uri = uri;
        this.bytesLoaded = bytesLoaded;
        this.loadDurationMs = loadDurationMs;
    }
}
