package app.core;

import java.util.HashMap;

// Stand-in for androidx.collection.SimpleArrayMap (renamed): a plain map with a starting capacity.
public class SimpleMap extends HashMap {
    public SimpleMap(int capacity) {
        super(Math.max(capacity, 1));
    }
}
