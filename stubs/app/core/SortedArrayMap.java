package app.core;

import java.util.TreeMap;

/**
 * Stands in for the renamed sorted small map (protobuf-lite's SmallSortedMap) behind MapEntrySet's
 * third kind: entries kept in key order, put through putSorted.
 */
public class SortedArrayMap extends TreeMap {
    public Object putSorted(Comparable key, Object value) {
        return put(key, value);
    }
}
