package app.core.iterables;

import java.util.Iterator;

// Stand-in for the renamed iterator over a ProducerSource: it hands on what the source produces.
public final class ProducerIterator implements Iterator {
    private final ProducerSource source;

    public ProducerIterator(ProducerSource source) {
        this.source = source;
    }

    @Override
    public boolean hasNext() {
        return source.hasNext();
    }

    @Override
    public Object next() {
        return source.next();
    }
}
