package app.core;

import java.util.Comparator;
import java.util.SortedSet;

// Stand-in for Guava's SortedIterables (renamed internal): whether a collection is sorted by the
// given comparator.
public final class SortedIterables {
    private SortedIterables() {
    }

    public static boolean hasSameComparator(Comparator comparator, Iterable elements) {
        Comparator other;
        if (elements instanceof SortedSet) {
            other = ((SortedSet) elements).comparator();
            if (other == null) {
                other = NaturalOrder.INSTANCE;
            }
        } else if (elements instanceof ImmutableSortedSetBase) {
            other = ((ImmutableSortedSetBase) elements).comparator;
        } else {
            return false;
        }
        return comparator.equals(other);
    }
}
