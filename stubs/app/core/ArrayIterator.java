package app.core;

import java.util.AbstractMap;
import java.util.Iterator;
import java.util.Map;
import java.util.NoSuchElementException;

/**
 * Stands in for the renamed library iterator over an array of key and value slots: each pair of
 * slots gives one entry, and an odd last slot is not read (as MapEntrySet counts them).
 */
public final class ArrayIterator implements Iterator<Map.Entry> {
    private final Object[] slots;
    public final int kind;
    private int index;

    public ArrayIterator(Object[] slots, int kind) {
        this.slots = slots;
        this.kind = kind;
    }

    @Override
    public boolean hasNext() {
        return index + 1 < slots.length;
    }

    @Override
    public Map.Entry next() {
        if (!hasNext()) {
            throw new NoSuchElementException();
        }
        Map.Entry entry = new AbstractMap.SimpleImmutableEntry(slots[index], slots[index + 1]);
        index += 2;
        return entry;
    }
}
