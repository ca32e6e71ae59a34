/*
 * Imitates a read-only random-access list whose subclasses supply get and size; searches,
 * equality, hashing and iteration are all built on them, and the index-based mutators throw.
 */
package app.core;

import java.util.Collection;
import java.util.List;
import java.util.ListIterator;
import java.util.NoSuchElementException;
import java.util.Objects;
import java.util.RandomAccess;

// Stand-in for Guava's ImmutableList (renamed internal): a read-only random-access list whose
// sublists are views (SubImmutableList) and whose array form is EmptyArrayList.
public abstract class OptionalValue extends AbstractImmutableCollection implements List, RandomAccess {
    public static final ElementIterator EMPTY_ITERATOR = new ElementIterator() {
        @Override
        public boolean hasNext() {
            return false;
        }

        @Override
        public Object next() {
            throw new NoSuchElementException();
        }

        @Override
        public boolean hasPrevious() {
            return false;
        }

        @Override
        public Object previous() {
            throw new NoSuchElementException();
        }

        @Override
        public int nextIndex() {
            return 0;
        }

        @Override
        public int previousIndex() {
            return -1;
        }
    };

    // ImmutableList.copyOf: an immutable collection's own list view, else a copy; no null elements.
    public static OptionalValue copyOf(Collection elements) {
        if (elements instanceof AbstractImmutableCollection) {
            OptionalValue list = ((AbstractImmutableCollection) elements).asList();
            if (!list.isPartial()) {
                return list;
            }
        }
        Object[] array = elements.toArray();
        for (int i = 0; i < array.length; i++) {
            if (array[i] == null) {
                throw new NullPointerException("at index " + i);
            }
        }
        return fromArray(array.length, array);
    }

    public static OptionalValue fromArray(int length, Object[] elements) {
        return length == 0 ? EmptyArrayList.EMPTY : new EmptyArrayList(length, elements);
    }

    @Override
    public abstract Object get(int index);

    public boolean isPartial() {
        return false;
    }

    @Override
    public OptionalValue asList() {
        return this;
    }

    @Override
    public int copyIntoArray(Object[] target) {
        int size = size();
        for (int i = 0; i < size; i++) {
            target[i] = get(i);
        }
        return size;
    }

    @Override
    public OptionalValue subList(int fromIndex, int toIndex) {
        // This stub always wraps the range in a new SubImmutableList, even for the whole list or
        // an empty range; Guava returns the list itself when the range covers it all, and the
        // empty list for an empty range.
        Objects.checkFromToIndex(fromIndex, toIndex, size());
        return new SubImmutableList(this, fromIndex, toIndex - fromIndex);
    }

    // The elements in reverse order.
    public OptionalValue reversed() {
        // This stub copies the elements in reverse into a new array-backed list, even when there
        // are none or one; Guava's reverse returns a view, or the list itself when it has at most
        // one element.
        int size = size();
        Object[] elements = new Object[size];
        for (int i = 0; i < size; i++) {
            elements[i] = get(size - 1 - i);
        }
        return fromArray(size, elements);
    }

    @Override
    public java.util.Iterator iterator() {
        return listIterator(0);
    }

    @Override
    public ListIterator listIterator() {
        return listIterator(0);
    }

    @Override
    public ElementIterator listIterator(int index) {
        Objects.checkIndex(index, size() + 1);
        return new ElementIterator() {
            int cursor = index;

            @Override
            public boolean hasNext() {
                return cursor < size();
            }

            @Override
            public Object next() {
                if (!hasNext()) {
                    throw new NoSuchElementException();
                }
                return get(cursor++);
            }

            @Override
            public boolean hasPrevious() {
                return cursor > 0;
            }

            @Override
            public Object previous() {
                if (!hasPrevious()) {
                    throw new NoSuchElementException();
                }
                return get(--cursor);
            }

            @Override
            public int nextIndex() {
                return cursor;
            }

            @Override
            public int previousIndex() {
                return cursor - 1;
            }

        };
    }

    @Override
    public boolean contains(Object object) {
        return indexOf(object) >= 0;
    }

    @Override
    public int indexOf(Object object) {
        if (object == null) {
            return -1;
        }
        for (int i = 0; i < size(); i++) {
            if (object.equals(get(i))) {
                return i;
            }
        }
        return -1;
    }

    @Override
    public int lastIndexOf(Object object) {
        if (object == null) {
            return -1;
        }
        for (int i = size() - 1; i >= 0; i--) {
            if (object.equals(get(i))) {
                return i;
            }
        }
        return -1;
    }

    @Override
    public final boolean addAll(int index, Collection elements) {
        throw new UnsupportedOperationException();
    }

    @Override
    public final Object set(int index, Object element) {
        throw new UnsupportedOperationException();
    }

    @Override
    public final void add(int index, Object element) {
        throw new UnsupportedOperationException();
    }

    @Override
    public final Object remove(int index) {
        throw new UnsupportedOperationException();
    }

    @Override
    public boolean equals(Object object) {
        if (object == this) {
            return true;
        }
        if (!(object instanceof List)) {
            return false;
        }
        List other = (List) object;
        int size = size();
        if (size != other.size()) {
            return false;
        }
        for (int i = 0; i < size; i++) {
            if (!Objects.equals(get(i), other.get(i))) {
                return false;
            }
        }
        return true;
    }

    @Override
    public int hashCode() {
        int hash = 1;
        for (int i = 0; i < size(); i++) {
            hash = 31 * hash + Objects.hashCode(get(i));
        }
        return hash;
    }
}
