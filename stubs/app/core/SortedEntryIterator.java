package app.core;

import java.util.Iterator;
import java.util.Map;

/**
 * Stands in for the renamed entry iterator of SortedArrayMap: its entries in key order; remove
 * removes from the map.
 */
public final class SortedEntryIterator implements Iterator<Map.Entry> {
    private final Iterator<Map.Entry> entries;

    public SortedEntryIterator(SortedArrayMap map) {
        this.entries = map.entrySet().iterator();
    }

    @Override
    public boolean hasNext() {
        return entries.hasNext();
    }

    @Override
    public Map.Entry next() {
        return entries.next();
    }

    @Override
    public void remove() {
        entries.remove();
    }
}
