package app.core;

import java.util.HashMap;

// Stand-in for androidx.collection's MutableIntObjectMap: int keys to objects.
public class IntObjectTable {
    private final HashMap<Integer, Object> entries = new HashMap<>();

    /**
     * This returns nothing, unlike androidx's put, which returns the previous value.
     */
    public void put(int key, Object value) {
        entries.put(key, value);
    }

    public Object get(int key) {
        return entries.get(key);
    }

    public int size() {
        return entries.size();
    }
}
