package app.core;

/**
 * Stands in for the media player library's DRM session event listener.
 */
public interface AuxiliaryListener {
}
