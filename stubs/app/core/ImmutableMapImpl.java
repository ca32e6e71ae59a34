package app.core;

import java.util.AbstractMap;
import java.util.AbstractSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

// Stand-in for Guava's RegularImmutableMap (renamed internal): a read-only map over a list of
// entries, looked up by key equality.
public class ImmutableMapImpl extends AbstractMap {
    public final List<Map.Entry> entries;
    public final int size;

    /**
     * Unlike Guava, which rejects duplicate or null keys, this keeps the list as given, and get
     * returns the first matching entry.
     */
    public ImmutableMapImpl(List<Map.Entry> entries) {
        this.entries = entries;
        this.size = entries.size();
    }

    @Override
    public Object get(Object key) {
        if (key == null) {
            return null;
        }
        for (Map.Entry entry : entries) {
            if (key.equals(entry.getKey())) {
                return entry.getValue();
            }
        }
        return null;
    }

    @Override
    public Set entrySet() {
        return new AbstractSet() {
            @Override
            public Iterator iterator() {
                return java.util.Collections.unmodifiableList(entries).iterator();
            }

            @Override
            public int size() {
                return size;
            }
        };
    }
}
