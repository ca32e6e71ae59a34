package app.core;

import java.util.Map;
import java.util.Objects;

// Stand-in for Guava's AbstractMapEntry (renamed internal): equality, hash and text of an entry
// from its key and value.
public abstract class AbstractMapEntry implements Map.Entry {
    /**
     * The kind argument is ignored; Guava's AbstractMapEntry takes no constructor argument.
     */
    public AbstractMapEntry(int kind) {
    }

    @Override
    public Object setValue(Object value) {
        throw new UnsupportedOperationException();
    }

    @Override
    public boolean equals(Object other) {
        if (!(other instanceof Map.Entry)) {
            return false;
        }
        Map.Entry that = (Map.Entry) other;
        return Objects.equals(getKey(), that.getKey()) && Objects.equals(getValue(), that.getValue());
    }

    @Override
    public int hashCode() {
        Object key = getKey();
        Object value = getValue();
        return (key == null ? 0 : key.hashCode()) ^ (value == null ? 0 : value.hashCode());
    }

    @Override
    public String toString() {
        return getKey() + "=" + getValue();
    }
}
