package app.core;

import java.util.LinkedHashSet;

/**
 * Stands in for Compose collection's MutableScatterSet under the name ProbeTable: a set of values
 * (several values under one ProbeMap key).
 */
public final class ProbeTable {
    private final LinkedHashSet<Object> items = new LinkedHashSet<>();

    public boolean add(Object value) {
        return this.items.add(value);
    }

    public boolean remove(Object value) {
        return this.items.remove(value);
    }

    public boolean isEmpty() {
        return this.items.isEmpty();
    }
}
