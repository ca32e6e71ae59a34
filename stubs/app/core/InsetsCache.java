package app.core;

import android.view.View;

import java.util.WeakHashMap;

// Stand-in for Compose foundation's WindowInsetsHolder.Companion under the name InsetsCache: its
// map of holders per view is ViewCache's.
public final class InsetsCache {
    public static final WeakHashMap<View, ViewCache> views = ViewCache.holders;

    private InsetsCache() {
    }
}
