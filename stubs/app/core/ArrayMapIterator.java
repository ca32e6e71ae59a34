package app.core;

import java.util.AbstractMap;
import java.util.Iterator;
import java.util.Map;
import java.util.NoSuchElementException;

/**
 * Stands in for the renamed entry iterator of ArrayMapBase: the first count key and value pairs
 * of its array, in order.
 */
public final class ArrayMapIterator implements Iterator<Map.Entry> {
    private final ArrayMapBase map;
    private int index;

    public ArrayMapIterator(ArrayMapBase map) {
        this.map = map;
    }

    @Override
    public boolean hasNext() {
        return index < map.count;
    }

    @Override
    public Map.Entry next() {
        if (!hasNext()) {
            throw new NoSuchElementException();
        }
        Object[] array = map.array;
        Map.Entry entry = new AbstractMap.SimpleImmutableEntry(array[2 * index], array[2 * index + 1]);
        index++;
        return entry;
    }
}
