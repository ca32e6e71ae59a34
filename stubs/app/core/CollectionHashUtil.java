package app.core;

import java.util.List;

// Stand-in for the hash step Kotlin's generated hashCode takes for a list field, under the name
// CollectionHashUtil: (hash + list.hashCode()) * multiplier.
public final class CollectionHashUtil {
    private CollectionHashUtil() {
    }

    public static int combine(int hash, int multiplier, List list) {
        return (hash + list.hashCode()) * multiplier;
    }
}
