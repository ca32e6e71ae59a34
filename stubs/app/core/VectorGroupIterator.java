package app.core;

import java.util.Iterator;

// Stand-in for the iterator Compose UI's VectorGroup gives over its children, under the name
// VectorGroupIterator: read-only, in order.
public final class VectorGroupIterator implements Iterator<Object>, MappedMarker {
    private final Iterator<?> children;

    public VectorGroupIterator(VectorGroup group) {
        this.children = group.children.iterator();
    }

    @Override
    public boolean hasNext() {
        return children.hasNext();
    }

    @Override
    public Object next() {
        return children.next();
    }
}
