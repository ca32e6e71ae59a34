package app.core;

import java.util.Comparator;

// Stand-in for Guava's NaturalOrdering (renamed internal): compares by natural order.
public enum NaturalOrder implements Comparator {
    INSTANCE;

    @Override
    public int compare(Object left, Object right) {
        return ((Comparable) left).compareTo(right);
    }
}
