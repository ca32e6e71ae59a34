package app.core;

import java.lang.ref.WeakReference;
import java.util.LinkedHashSet;

// Stand-in for androidx.collection.ArraySet as appcompat uses it (renamed library class): the
// set of weakly held active delegates.
public final class DelegateSet extends LinkedHashSet<WeakReference<LocaleDelegate>> {
    public DelegateSet(int capacity) {
        super(Math.max(capacity, 1));
    }
}
