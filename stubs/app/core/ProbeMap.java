package app.core;

import java.util.Arrays;

/**
 * Stands in for Compose collection's MutableScatterMap under the name ProbeMap: keys and values in
 * parallel arrays of capacity 2^n - 1 slots, with one metadata byte per slot packed eight to a long
 * (0x80 empty, 0xFE deleted, 0..127 a full slot's low hash bits) and the sentinel 0xFF after the
 * last slot, so a scan of the metadata groups sees the slots as ScatterMap lays them out. Linear
 * probing; indexOf of a missing key claims a slot and gives its complement, as findInsertIndex.
 */
public final class ProbeMap {
    private static final int EMPTY = 0x80;
    private static final int DELETED = 0xFE;
    private static final int SENTINEL = 0xFF;

    public long[] metadata;
    public Object[] keys;
    public Object[] values;
    private int capacity;
    private int size;
    private int deleted;

    public ProbeMap() {
        init(7);
    }

    private void init(int capacity) {
        this.capacity = capacity;
        this.keys = new Object[capacity];
        this.values = new Object[capacity];
        this.metadata = new long[(capacity + 1 + 7 + 7) / 8];
        Arrays.fill(this.metadata, 0x8080808080808080L);
        setByte(capacity, SENTINEL);
        this.size = 0;
        this.deleted = 0;
    }

    private int byteAt(int index) {
        return (int) ((this.metadata[index >> 3] >>> ((index & 7) << 3)) & 0xFF);
    }

    private void setByte(int index, int value) {
        int shift = (index & 7) << 3;
        long word = this.metadata[index >> 3];
        this.metadata[index >> 3] = (word & ~(0xFFL << shift)) | ((long) value << shift);
    }

    private static int hash(Object key) {
        int h = key == null ? 0 : key.hashCode() * -862048943;
        return h ^ (h << 16);
    }

    private int find(Object key) {
        int h = hash(key);
        int h2 = h & 0x7F;
        int slot = ((h >>> 7) & Integer.MAX_VALUE) % this.capacity;
        for (int probes = 0; probes < this.capacity; probes++) {
            int b = byteAt(slot);
            if (b == EMPTY) {
                return -1;
            }
            if (b == h2 && java.util.Objects.equals(this.keys[slot], key)) {
                return slot;
            }
            slot = (slot + 1) % this.capacity;
        }
        return -1;
    }

    public int indexOf(Object key) {
        int found = find(key);
        if (found >= 0) {
            return found;
        }
        if ((this.size + this.deleted + 1) * 8 > this.capacity * 7) {
            rehash(this.size * 8 >= this.capacity * 4 ? this.capacity * 2 + 1 : this.capacity);
        }
        int h = hash(key);
        int slot = ((h >>> 7) & Integer.MAX_VALUE) % this.capacity;
        while (true) {
            int b = byteAt(slot);
            if (b == EMPTY || b == DELETED) {
                if (b == DELETED) {
                    this.deleted--;
                }
                setByte(slot, h & 0x7F);
                this.keys[slot] = key;
                this.size++;
                return ~slot;
            }
            slot = (slot + 1) % this.capacity;
        }
    }

    private void rehash(int newCapacity) {
        Object[] oldKeys = this.keys;
        Object[] oldValues = this.values;
        long[] oldMetadata = this.metadata;
        int oldCapacity = this.capacity;
        init(newCapacity);
        for (int i = 0; i < oldCapacity; i++) {
            int b = (int) ((oldMetadata[i >> 3] >>> ((i & 7) << 3)) & 0xFF);
            if (b < 0x80) {
                int slot = ~indexOf(oldKeys[i]);
                this.values[slot] = oldValues[i];
            }
        }
    }

    public Object get(Object key) {
        int slot = find(key);
        return slot < 0 ? null : this.values[slot];
    }

    public Object remove(Object key) {
        int slot = find(key);
        if (slot < 0) {
            return null;
        }
        Object value = this.values[slot];
        removeAt(slot);
        return value;
    }

    public void removeAt(int index) {
        setByte(index, DELETED);
        this.keys[index] = null;
        this.values[index] = null;
        this.size--;
        this.deleted++;
    }
}
