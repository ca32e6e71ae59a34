/*
 * Read-only list over every second array slot, starting at offset.
 */
package app.core;

import java.util.Objects;

public final class ImmutableArrayList extends OptionalValue {
    public final transient Object[] array;
    public final transient int offset;
    public final transient int size;

    public ImmutableArrayList(Object[] array, int offset, int size) {
        this.array = array;
        this.offset = offset;
        this.size = size;
    }

    @Override
    public final boolean isPartial() {
        return true;
    }

    @Override
    public final int size() {
        return this.size;
    }

    @Override
    public final Object get(int index) {
        Objects.checkIndex(index, this.size);
        // Element index maps to slot 2 * index + offset; for example offset 1, index 2 reads
        // array[5]. Null slots throw.
        Object obj = this.array[index + index + this.offset];
        Objects.requireNonNull(obj);
        return obj;
    }
}
