package app.core.iterables;

import java.util.Iterator;

// Stand-in for the renamed iterator of a SourceSequence (not app.core.SequenceIterator, the
// sequence builder's iterator): it walks the sequence's own iterator.
public final class SequenceIterator implements Iterator {
    private final Iterator elements;

    public SequenceIterator(SourceSequence sequence) {
        this.elements = sequence.iterator();
    }

    @Override
    public boolean hasNext() {
        return elements.hasNext();
    }

    @Override
    public Object next() {
        return elements.next();
    }
}
