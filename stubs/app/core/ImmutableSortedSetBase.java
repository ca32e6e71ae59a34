package app.core;

import java.util.AbstractSet;
import java.util.Comparator;
import java.util.Iterator;

// Stand-in for Guava's ImmutableSortedSet base (renamed internal): a read-only set sorted by its
// comparator, with the navigation its subclass answers.
public abstract class ImmutableSortedSetBase extends AbstractSet {
    public final Comparator comparator;

    public ImmutableSortedSetBase(Comparator comparator) {
        this.comparator = comparator;
    }

    public static ImmutableSortedSet emptySet(Comparator comparator) {
        return NaturalOrder.INSTANCE.equals(comparator)
                ? ImmutableSortedSet.EMPTY
                : new ImmutableSortedSet(EmptyArrayList.EMPTY, comparator);
    }

    public abstract Object ceiling(Object element);

    public abstract Object floor(Object element);

    public abstract Object higher(Object element);

    public abstract Object lower(Object element);

    public abstract Object first();

    public abstract Object last();

    public abstract Iterator descendingIterator();

    public abstract int copyInto(Object[] target);

    public abstract boolean isPartialView();

    public abstract int getOffset();

    public abstract ListBase unmodifiableIterator();

    public abstract Object[] internalArray();

    public abstract OptionalValue elementList();

    @Override
    public final boolean add(Object element) {
        throw new UnsupportedOperationException();
    }

    /**
     * Only add and remove throw here. Guava's immutable sets also throw on addAll, removeAll,
     * retainAll and clear, which this class leaves to AbstractSet.
     */
    @Override
    public final boolean remove(Object element) {
        throw new UnsupportedOperationException();
    }
}
