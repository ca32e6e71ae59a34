package app.core;

import java.util.AbstractMap;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

/**
 * Stands in for kotlinx.collections.immutable's PersistentHashMapBuilder (internal there; Compose's
 * runtime uses it): the mutable builder of a persistent hash map, whose entry count its key and
 * entry views (MapView) read from the field size. Here the entries are kept in a hash map.
 */
public class ObjectMap extends AbstractMap {
    public final HashMap<Object, Object> entries = new HashMap<>();
    public int size;

    @Override
    public Object get(Object key) {
        return entries.get(key);
    }

    @Override
    public boolean containsKey(Object key) {
        return entries.containsKey(key);
    }

    @Override
    public Object put(Object key, Object value) {
        Object previous = entries.put(key, value);
        size = entries.size();
        return previous;
    }

    @Override
    public Object remove(Object key) {
        Object previous = entries.remove(key);
        size = entries.size();
        return previous;
    }

    @Override
    public boolean remove(Object key, Object value) {
        boolean removed = entries.remove(key, value);
        size = entries.size();
        return removed;
    }

    @Override
    public void clear() {
        entries.clear();
        size = 0;
    }

    @Override
    public int size() {
        return size;
    }

    @Override
    public Set<Map.Entry<Object, Object>> entrySet() {
        return new MapView(0, this);
    }
}
