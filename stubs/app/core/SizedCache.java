package app.core;

import android.util.LruCache;

// Stand-in for the LruCache Compose UI keeps typefaces in, under the name SizedCache: the
// platform's LruCache, holding at most maxSize entries.
public final class SizedCache extends LruCache<Object, Object> {
    public SizedCache(int maxSize) {
        super(maxSize);
    }
}
