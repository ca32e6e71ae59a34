package app.core;

import java.util.HashMap;
import java.util.Map;

// Stand-in for Compose runtime's PersistentCompositionLocalMap: the composition locals in force
// at a point of the composition. Immutable; plus() makes a new map.
public final class LocalsMap implements CompositionLocalMap, CompositionScope, LocalValueMap, LocalValues, y23 {
    public static final LocalsMap EMPTY = new LocalsMap(new HashMap<>());
    private final Map<Object, Object> values;

    private LocalsMap(Map<Object, Object> values) {
        this.values = values;
    }

    public boolean contains(Object key) {
        return values.containsKey(key);
    }

    /** The provided value of key, or the key's default when none was provided. */
    @Override
    public Object get(Object key) {
        if (values.containsKey(key)) {
            return values.get(key);
        }
        if (key instanceof CompositionLocal) {
            return ((CompositionLocal) key).defaultValue();
        }
        return null;
    }

    public LocalsMap plus(Object key, Object value) {
        Map<Object, Object> copy = new HashMap<>(values);
        copy.put(key, value);
        return new LocalsMap(copy);
    }

    public LocalsMap plusAll(Map<Object, Object> more) {
        Map<Object, Object> copy = new HashMap<>(values);
        copy.putAll(more);
        return new LocalsMap(copy);
    }
}
