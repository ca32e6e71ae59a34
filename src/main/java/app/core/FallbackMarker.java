/*
 * An empty Marker implementation with no state or behaviour of its own.
 */
package app.core;

public final class FallbackMarker implements Marker {
}
