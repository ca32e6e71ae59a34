package app.core;

/**
 * Stands in for the media player library's media period id: the period's uid and the sequence
 * number of its window.
 */
public final class MediaPeriodKey {
    public final Object uid;
    public final long sequenceId;

    public MediaPeriodKey(Object uid, long sequenceId) {
        this.uid = uid;
        this.sequenceId = sequenceId;
    }

    /** The same period under another uid. */
    public final MediaPeriodKey withUid(Object newUid) {
        return this.uid.equals(newUid) ? this : new MediaPeriodKey(newUid, this.sequenceId);
    }
}
