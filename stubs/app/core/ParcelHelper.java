package app.core;

/**
 * Stands in for Play services' parcel helper class (its static initialiser marker, loaded).
 */
public final class ParcelHelper {
    public static int loaded;

    private ParcelHelper() {
    }
}
