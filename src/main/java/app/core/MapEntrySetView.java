/*
 * Presents the entries of an ImmutableMapImpl as a set. Membership is checked through the map's
 * get, size comes from the map's entries, and both iterators start at position 0 of elementList.
 * createEntrySet supplies an EntrySetView over this set.
 */
package app.core;

import app.core.entryset.ImmutableSetBase;
import java.util.Iterator;
import java.util.Map;

public final class MapEntrySetView extends ImmutableSetBase {
    public final ImmutableMapImpl map;

    public MapEntrySetView(ImmutableMapImpl map) {
        super(2);
        this.map = map;
    }

    @Override
    public boolean contains(Object object) {
        if (!(object instanceof Map.Entry)) {
            return false;
        }
        Map.Entry entry = (Map.Entry) object;
        Object value = this.map.get(entry.getKey());
        // An entry matches only when the map holds a non-null value for its key that equals the
        // entry's value, so an entry with a null value never matches.
        return value != null && value.equals(entry.getValue());
    }

    @Override
    public int hashCode() {
        // The hash is computed from the map's own entrySet rather than by iterating this view.
        return LinkUiKt.setHashCode(this.map.entrySet());
    }

    @Override
    public Iterator iterator() {
        // Both this and unmodifiableIterator start a list iterator at position 0 of elementList().
        return elementList().listIterator(0);
    }

    @Override
    public ListBase unmodifiableIterator() {
        return elementList().listIterator(0);
    }

    @Override
    public int size() {
        return this.map.entries.size();
    }

    @Override
    public OptionalValue createEntrySet() {
        return new EntrySetView(this);
    }
}
