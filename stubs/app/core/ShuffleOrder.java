package app.core;

/**
 * Stands in for the media player library's shuffle order; the default plays in list order.
 */
public final class ShuffleOrder {
}
