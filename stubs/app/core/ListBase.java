package app.core;

import java.util.Iterator;

// Stand-in for Guava's UnmodifiableIterator (renamed internal): an iterator that cannot remove.
public abstract class ListBase implements Iterator {
    public ListBase(int kind) {
    }

    @Override
    public final void remove() {
        throw new UnsupportedOperationException();
    }
}
