/*
 * An immutable key-value entry that can also be chained through next and prev links. Equality
 * requires another SimpleEntry with equal key and value. The hash is the XOR of the key and value
 * hashes. setValue always throws. Both key and value must be non-null, because equals and hashCode
 * call methods on them directly.
 */
package app.core;

import java.util.Map;

public final class SimpleEntry implements Map.Entry {
    public final Object key;
    /**
     * Mutable links for a doubly linked chain of entries; they play no part in equals or hashCode.
     */
    public SimpleEntry next;
    public SimpleEntry prev;
    public final Object value;

    public SimpleEntry(Object key, Object value) {
        this.key = key;
        this.value = value;
    }

    @Override
    public final boolean equals(Object other) {
        if (other == this) {
            return true;
        } else if (!(other instanceof SimpleEntry)) {
            return false;
        } else {
            SimpleEntry entry = (SimpleEntry)other;
            // A plain Map.Entry with the same key and value is not equal to this entry, because
            // only SimpleEntry instances pass the check above.
            return this.key.equals(entry.key) && this.value.equals(entry.value);
        }
    }

    @Override
    public final Object getKey() {
        return this.key;
    }

    @Override
    public final Object getValue() {
        return this.value;
    }

    @Override
    public final int hashCode() {
        int keyHash = this.key.hashCode();
        int valueHash = this.value.hashCode();
        // Example: a key hash of 5 and a value hash of 3 give 5 ^ 3 = 6.
        return keyHash ^ valueHash;
    }

    @Override
    public final Object setValue(Object value) {
        throw new UnsupportedOperationException("An entry modification is not supported");
    }

    @Override
    public final String toString() {
        return this.key + "=" + this.value;
    }
}
