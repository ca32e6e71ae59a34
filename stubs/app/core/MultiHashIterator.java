package app.core;

import java.util.Iterator;

/**
 * Stands in for kotlinx.collections.immutable's PersistentHashMapBuilderKeysIterator (internal
 * there): iterates the builder's keys, with the path levels it is given; remove removes the last
 * key from the builder.
 */
public class MultiHashIterator implements Iterator<Object> {
    public final ObjectMap map;
    public final Locker[] path;
    private final Iterator<Object> keys;

    public MultiHashIterator(ObjectMap map, Locker[] path) {
        this.map = map;
        this.path = path;
        this.keys = map.entries.keySet().iterator();
    }

    @Override
    public boolean hasNext() {
        return keys.hasNext();
    }

    @Override
    public Object next() {
        return keys.next();
    }

    @Override
    public void remove() {
        keys.remove();
        map.size = map.entries.size();
    }
}
