package app.core;

/**
 * Stands in for the media player library's listener of a timed source: it hears that the source's
 * duration or content changed.
 */
public interface SourceListener {
    void onSourceChanged(TimedSource source);
}
