package app.core;

/**
 * Stands in for the image loader's DataSource (Coil's, renamed): where fetched data came from.
 */
public enum DataOrigin {
    MEMORY_CACHE,
    MEMORY,
    DISK,
    NETWORK
}
