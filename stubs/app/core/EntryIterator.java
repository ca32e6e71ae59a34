package app.core;

import java.util.Iterator;
import java.util.Map;

/**
 * Stands in for kotlinx.collections.immutable's PersistentHashMapBuilderEntriesIterator (internal
 * there): iterates the builder's entries; remove removes the last one from the builder.
 */
public class EntryIterator implements Iterator<Map.Entry<Object, Object>> {
    public final ObjectMap map;
    private final Iterator<Map.Entry<Object, Object>> entries;

    public EntryIterator(ObjectMap map) {
        this.map = map;
        this.entries = map.entries.entrySet().iterator();
    }

    @Override
    public boolean hasNext() {
        return entries.hasNext();
    }

    @Override
    public Map.Entry<Object, Object> next() {
        return entries.next();
    }

    @Override
    public void remove() {
        entries.remove();
        map.size = map.entries.size();
    }
}
