/*
 * Iterates in insertion order, whereas ArraySet iterates in hash order.
 */
package app.core;

import java.util.Iterator;

// Stand-in for androidx.collection's ArraySet iterator (renamed library class).
public final class DelegateSetIterator implements Iterator<Object> {
    private final Iterator<?> iterator;

    public DelegateSetIterator(DelegateSet set) {
        this.iterator = set.iterator();
    }

    @Override
    public boolean hasNext() {
        return iterator.hasNext();
    }

    @Override
    public Object next() {
        return iterator.next();
    }

    @Override
    public void remove() {
        iterator.remove();
    }
}
