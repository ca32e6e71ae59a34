/*
 * Walks an OptionalValue list by index in either direction, with a cursor that sits between
 * elements and runs from 0 to size. add and set throw UnsupportedOperationException.
 */
package app.core;

import java.util.ListIterator;
import java.util.Objects;

/**
 * Read-only list iterator over an immutable list (OptionalValue). The size is read once here, so
 * later size changes in the list are not seen by hasNext.
 */
public final class ListViewIterator extends ListBase implements ListIterator {
    public final OptionalValue list;
    /**
     * next reads at index and then increments it, while previous decrements first and then reads,
     * so next followed by previous returns the same element.
     */
    public int index;
    public final int size;

    public ListViewIterator(OptionalValue list, int index) {
        super(0);
        int size = list.size();
        // The starting index may equal size, which puts the cursor after the last element, but may
        // not exceed it; otherwise Objects.checkIndex throws IndexOutOfBoundsException.
        Objects.checkIndex(index, size + 1);
        this.size = size;
        this.index = index;
        this.list = list;
    }

    public final Object itemAt(int index) {
        return this.list.get(index);
    }

    @Override
    public void add(Object element) {
        throw new UnsupportedOperationException();
    }

    @Override
    public boolean hasNext() {
        return this.index < this.size;
    }

    @Override
    public boolean hasPrevious() {
        return this.index > 0;
    }

    @Override
    public Object next() {
        if (hasNext()) {
            return itemAt(this.index++);
        }
        // Once past the end, next calls Preconditions.unreachable instead of reading the list.
        Preconditions.unreachable();
        return null;
    }

    @Override
    public int nextIndex() {
        return this.index;
    }

    @Override
    public Object previous() {
        if (hasPrevious()) {
            return itemAt(--this.index);
        }
        Preconditions.unreachable();
        return null;
    }

    @Override
    public int previousIndex() {
        // Gives -1 at the start of the list, as ListIterator requires.
        return this.index - 1;
    }

    @Override
    public void set(Object element) {
        throw new UnsupportedOperationException();
    }
}
