/*
 * Read-only list over the first length slots of an array. EMPTY is a shared zero-length instance.
 */
package app.core;

import java.util.Objects;

public final class EmptyArrayList extends IndexedCollection {
    public static final EmptyArrayList EMPTY = new EmptyArrayList(0, new Object[0]);
    public final transient Object[] array;
    public final transient int length;

    public EmptyArrayList(int length, Object[] array) {
        super(2);
        this.array = array;
        this.length = length;
    }

    @Override
    public final int endIndex() {
        return this.length;
    }

    @Override
    public final int startIndex() {
        return 0;
    }

    @Override
    public final int copyTo(Object[] dest) {
        Object[] source = this.array;
        int count = this.length;
        // dest must hold at least length slots; copying starts at index 0 on both sides and
        // returns the count.
        System.arraycopy(source, 0, dest, 0, count);
        return count;
    }

    @Override
    public final Object[] backingArray() {
        return this.array;
    }

    @Override
    public final int size() {
        return this.length;
    }

    @Override
    public final Object get(int index) {
        // Accepts indexes 0 to length - 1 only, and a null element throws NullPointerException
        // instead of being returned.
        Objects.checkIndex(index, this.length);
        Object obj = this.array[index];
        Objects.requireNonNull(obj);
        return obj;
    }
}
