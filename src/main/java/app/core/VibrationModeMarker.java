/*
 * Marker interface that adds nothing beyond the MarkerSet type it extends.
 */
package app.core;

public interface VibrationModeMarker extends MarkerSet {}
