package app.core;

import java.util.LinkedHashMap;
import java.util.Map;

// Stand-in for protobuf-lite's MapFieldLite (renamed internal): a map that can be frozen.
public class LiteMap extends LinkedHashMap {
    public boolean mutable = true;

    public LiteMap() {
    }

    public LiteMap(Map map) {
        super(map);
    }

    public void ensureMutable() {
        if (!mutable) {
            throw new UnsupportedOperationException();
        }
    }
}
