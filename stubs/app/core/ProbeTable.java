package app.core;

import java.util.LinkedHashSet;

/**
 * Stands in for Compose collection's MutableScatterSet under the name ProbeTable: a set of values
 * (several values under one ProbeMap key). Its slots and control bytes are the set laid out as a
 * ScatterSet lays out its elements, for code that scans them (StateSweeper): capacity 2^n - 1, one
 * control byte per slot eight to a long (0x80 empty, below 0x80 full), 0xFF after the last slot.
 */
public final class ProbeTable {
    private final LinkedHashSet<Object> items = new LinkedHashSet<>();

    public boolean add(Object value) {
        return this.items.add(value);
    }

    public boolean remove(Object value) {
        return this.items.remove(value);
    }

    public boolean isEmpty() {
        return this.items.isEmpty();
    }

    public void clear() {
        this.items.clear();
    }

    private int capacity() {
        int capacity = 0;
        while (capacity < this.items.size()) {
            capacity = capacity * 2 + 1;
        }
        return this.items.isEmpty() ? 0 : Math.max(capacity, 7);
    }

    public Object[] getSlots() {
        Object[] slots = new Object[capacity()];
        int i = 0;
        for (Object item : this.items) {
            slots[i++] = item;
        }
        return slots;
    }

    public long[] getControlBytes() {
        int capacity = capacity();
        long[] bytes = new long[(capacity + 15) / 8];
        java.util.Arrays.fill(bytes, 0x8080808080808080L);
        for (int i = 0; i <= capacity; i++) {
            long value = i == capacity ? 0xFFL : i < this.items.size() ? 0L : 0x80L;
            bytes[i >> 3] = (bytes[i >> 3] & ~(0xFFL << ((i & 7) << 3))) | (value << ((i & 7) << 3));
        }
        return bytes;
    }
}
