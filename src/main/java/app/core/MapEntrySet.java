/*
 * Presents three different backing stores as a Set of map entries, choosing behavior by the type
 * code on every call. Type 2 wraps a SortedArrayMap and supports add, remove, contains and clear
 * directly against the map. Types 0 and 1 only supply an iterator and size, leaving the rest to
 * AbstractSet.
 */
package app.core;

import java.util.AbstractSet;
import java.util.Iterator;
import java.util.Map;

public class MapEntrySet extends AbstractSet {
    // 0: ArrayMapBase, 1: MarkerSet pairs, 2: SortedArrayMap entries
    public final int type;
    /**
     * Its runtime class must match type, because each method casts it without checking.
     */
    public final Object source;

    public MapEntrySet(MarkerSet[] markerSetArr) {
        this.type = 1;
        this.source = markerSetArr;
    }

    /**
     * The caller picks the type, so the map must be an ArrayMapBase for 0 or a SortedArrayMap for
     * 2.
     */
    public MapEntrySet(Map map, int i) {
        this.type = i;
        this.source = map;
    }

    @Override
    public boolean add(Object obj) {
        switch (this.type) {
            case 2:
                Map.Entry entry = (Map.Entry) obj;
                // An entry whose key already maps to an equal value is a duplicate and returns
                // false. Otherwise putSorted stores it, even if the key exists with another value.
                if (contains(entry)) {
                    return false;
                }
                SortedArrayMap map = (SortedArrayMap) this.source;
                map.putSorted((Comparable) entry.getKey(), entry.getValue());
                return true;
            default:
                // AbstractSet does not implement add, so types 0 and 1 throw
                // UnsupportedOperationException here.
                return super.add(obj);
        }
    }

    @Override
    public void clear() {
        switch (this.type) {
            case 2:
                ((SortedArrayMap) this.source).clear();
                return;
            default:
                super.clear();
                return;
        }
    }

    @Override
    public boolean contains(Object obj) {
        switch (this.type) {
            case 2:
                Map.Entry entry = (Map.Entry) obj;
                Object obj2 = ((SortedArrayMap) this.source).get(entry.getKey());
                Object value = entry.getValue();
                // A match needs the same reference or equals on the mapped value, not just the
                // key.
                if (obj2 == value || (obj2 != null && obj2.equals(value))) {
                    return true;
                }
                return false;
            default:
                // For types 0 and 1 this is a linear scan through iterator().
                return super.contains(obj);
        }
    }

    @Override
    public Iterator iterator() {
        Object obj = this.source;
        Iterator iterator;
        switch (this.type) {
            case 0:
                // Returns straight away, while the other branches fall through to the shared
                // return.
                return new ArrayMapIterator((ArrayMapBase) obj);
            case 1:
                iterator = new ArrayIterator((MarkerSet[]) obj, 1);
                break;
            default:
                iterator = new SortedEntryIterator((SortedArrayMap) obj);
                break;
        }
        return iterator;
    }

    @Override
    public boolean remove(Object obj) {
        switch (this.type) {
            case 2:
                Map.Entry entry = (Map.Entry) obj;
                // Removes the key only when its current value equals the entry's value, so an
                // entry with a stale value leaves the map unchanged.
                if (!contains(entry)) {
                    return false;
                }
                ((SortedArrayMap) this.source).remove(entry.getKey());
                return true;
            default:
                return super.remove(obj);
        }
    }

    @Override
    public final int size() {
        Object obj = this.source;
        int length;
        switch (this.type) {
            case 0:
                length = ((ArrayMapBase) obj).count;
                break;
            case 1:
                // The array holds entries as consecutive pairs, so 6 slots give 3 entries, and an
                // odd length rounds down.
                length = ((MarkerSet[]) obj).length / 2;
                break;
            default:
                length = ((SortedArrayMap) obj).size();
                break;
        }
        return length;
    }
}
