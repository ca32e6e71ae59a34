package app.core;

/**
 * Stands in for the media player library's media source (a masking source in a media source
 * list): its timeline, its event dispatchers, and prepare, enable and release as the list drives
 * them. Preparing hands the timeline to the caller; nothing is loaded here.
 */
public class MediaSource {
    public final TimelineSource timelineSource;
    public final EventDispatcher eventDispatcher = new EventDispatcher();
    public final EventDispatcher drmEventDispatcher = new EventDispatcher();
    public SourceCaller preparedBy;
    public boolean enabled;
    public boolean released;

    public MediaSource(Timeline timeline) {
        this.timelineSource = new TimelineSource(timeline);
    }

    public void prepareSource(SourceCaller caller, TransferListener transferListener, Allocator allocator) {
        this.preparedBy = caller;
        this.released = false;
        caller.onSourceInfoRefreshed(this, this.timelineSource.timeline);
    }

    public void enable(SourceCaller caller) {
        this.enabled = true;
    }

    public void releaseSource(SourceCaller caller) {
        this.released = true;
        this.enabled = false;
        this.preparedBy = null;
    }

    public void releasePeriod(MediaPeriod period) {
    }

    public void removeEventListener(ActionHandler listener) {
        this.eventDispatcher.listeners.removeIf(entry -> ((EventListenerEntry) entry).listener == listener);
    }

    public void removeDrmEventListener(AuxiliaryListener listener) {
        this.drmEventDispatcher.listeners.removeIf(entry -> ((DrmListenerEntry) entry).listener == listener);
    }
}
