/*
 * Wraps a map and takes equality, hash code and text form from it, so bundles with equal maps are
 * equal and hash alike.
 */
package app.core;

import java.util.LinkedHashMap;
import java.util.Map;
import kotlin.jvm.internal.Intrinsics;

public final class ExtrasBundle {
    public static final ExtrasBundle EMPTY;
    public final Map data;

    static {
        LinkedHashMap linkedHashMap = new LinkedHashMap();
        // EMPTY wraps an unmodifiable empty map, so writing to its data throws
        // UnsupportedOperationException.
        EMPTY = new ExtrasBundle(java.util.Collections.unmodifiableMap(linkedHashMap));
    }

    public ExtrasBundle(Map map) {
        // The map is kept as given, so later caller changes show up here.
        this.data = map;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ExtrasBundle)) {
            return false;
        }
        ExtrasBundle extrasBundle = (ExtrasBundle) obj;
        return Intrinsics.areEqual(this.data, extrasBundle.data);
    }

    @Override
    public final int hashCode() {
        return this.data.hashCode();
    }

    @Override
    public final String toString() {
        return "Extras(data=" + this.data + ")";
    }
}
