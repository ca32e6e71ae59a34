package app.core;

import java.util.ListIterator;

// Stand-in for Guava's UnmodifiableListIterator (renamed internal): a list iterator that cannot
// change the list.
public abstract class ElementIterator extends ListBase implements ListIterator {
    public ElementIterator() {
        super(0);
    }

    @Override
    public final void set(Object element) {
        throw new UnsupportedOperationException();
    }

    @Override
    public final void add(Object element) {
        throw new UnsupportedOperationException();
    }
}
