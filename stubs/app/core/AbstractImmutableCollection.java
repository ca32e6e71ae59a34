package app.core;

import java.io.Serializable;
import java.util.AbstractCollection;

// Stand-in for Guava's ImmutableCollection (renamed internal): a read-only collection that can
// copy itself into an array and be viewed as a list.
public abstract class AbstractImmutableCollection extends AbstractCollection implements Serializable {
    public static final Object[] EMPTY_ARRAY = new Object[0];

    public OptionalValue asList() {
        Object[] elements = toArray();
        return OptionalValue.fromArray(elements.length, elements);
    }

    // Copies the elements into target from index 0 and returns how many were copied.
    public int copyIntoArray(Object[] target) {
        int i = 0;
        for (Object element : this) {
            target[i++] = element;
        }
        return i;
    }

    public boolean isPartialView() {
        return false;
    }

    public Object[] backingArray() {
        return null;
    }

    public int arrayStart() {
        throw new UnsupportedOperationException();
    }

    public int arrayEnd() {
        throw new UnsupportedOperationException();
    }

    @Override
    public final boolean add(Object element) {
        throw new UnsupportedOperationException();
    }

    @Override
    public final boolean remove(Object element) {
        throw new UnsupportedOperationException();
    }

    @Override
    public final void clear() {
        throw new UnsupportedOperationException();
    }
}
