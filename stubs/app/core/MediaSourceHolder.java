package app.core;

import java.util.ArrayList;

/**
 * Stands in for the media player library's media source holder: a source in the list, its uid,
 * its first window index and first period offset, the periods it created, and whether it was
 * removed.
 */
public final class MediaSourceHolder {
    public final MediaSource source;
    public final Object uid = new Object();
    public final ArrayList periods = new ArrayList();
    public int offset;
    public int indexOffset;
    public boolean removed;

    public MediaSourceHolder(MediaSource source) {
        this.source = source;
    }
}
