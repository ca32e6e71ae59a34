package app.core;

/**
 * Stands in for the media player library's listener entry of a source's DRM event dispatcher.
 */
public final class DrmListenerEntry {
    public AuxiliaryListener listener;
}
