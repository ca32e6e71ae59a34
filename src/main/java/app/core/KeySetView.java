/*
 * Presents a map's keys as an immutable set: copying, iteration and asList go to the backing list,
 * while membership and size come from the map.
 */
package app.core;

import java.util.Iterator;

public final class KeySetView extends ImmutableSetBase {
    public final transient ImmutableArrayList list;
    public final transient ImmutableMapImpl map;

    public KeySetView(ImmutableMapImpl map, ImmutableArrayList list) {
        this.map = map;
        this.list = list;
    }

    @Override
    public final int copyIntoArray(Object[] target) {
        return this.list.copyIntoArray(target);
    }

    @Override
    public final boolean contains(Object key) {
        // Membership is a map lookup rather than a list scan, so a key counts as present only when
        // get returns non-null.
        return this.map.get(key) != null;
    }

    @Override
    public final OptionalValue asList() {
        return this.list;
    }

    @Override
    public final Iterator iterator() {
        return this.list.listIterator(0);
    }

    @Override
    public final int size() {
        return this.map.size;
    }
}
