package app.core.iterables;

import java.util.Iterator;
import java.util.List;

// Stand-in for the renamed iterator SwitchIterable's kind 0 returns over a source's elements (not
// app.core.ArrayIterator, the key and value slot iterator): it walks the list in order.
public final class ArrayIterator implements Iterator {
    private final Iterator elements;

    public ArrayIterator(List elements) {
        this.elements = elements.iterator();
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
