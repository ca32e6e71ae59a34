/*
 * Marker value type: every instance equals every other and all share hash code -2, so hashed
 * collections treat them as one value.
 */
package app.core;

public final class UnitMarker {
    public static final UnitMarker instance = new UnitMarker();

    @Override
    public final boolean equals(Object obj) {
        return obj instanceof UnitMarker;
    }

    @Override
    public final int hashCode() {
        return -2;
    }
}
