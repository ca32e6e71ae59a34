/*
 * An immutable navigable set backed by a list, elements, that is sorted by the comparator held in
 * the base class. Lookups binary-search that list: headIndex and tailIndex turn a search result
 * into a split point, and floor, lower, ceiling and higher read the element next to that point.
 * containsAll and equals walk both sides in step when the other collection is sorted by the same
 * comparator, and check element by element otherwise. subSet builds its result from a subList of
 * the elements.
 */
package app.core;

import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.NoSuchElementException;
import java.util.Set;

public final class ImmutableSortedSet extends ImmutableSortedSetBase {
    /**
     * Shared empty set that uses natural ordering.
     */
    public static final ImmutableSortedSet EMPTY;
    /**
     * Must stay sorted by the comparator; every binary search in this class depends on that.
     */
    public final transient OptionalValue elements;

    static {
        ElementIterator elementIterator = OptionalValue.EMPTY_ITERATOR;
        EMPTY = new ImmutableSortedSet(EmptyArrayList.EMPTY, NaturalOrder.INSTANCE);
    }

    public ImmutableSortedSet(OptionalValue elements, Comparator comparator) {
        super(comparator);
        this.elements = elements;
    }

    /**
     * Returns how many elements come before element, also counting an equal element when z is
     * true; for [1,3,5], element 3 gives 1 with z false and 2 with z true, while element 4 gives 2
     * either way.
     */
    public final int headIndex(Object element, boolean z) {
        // getClass makes a null element throw NullPointerException before the search starts.
        element.getClass();
        int i = Collections.binarySearch(this.elements, element, this.comparator);
        if (i < 0) {
            // On a miss, binarySearch returns -(insertion point) - 1, and ~i turns that back into
            // the insertion point.
            return ~i;
        }
        if (z) {
            return i + 1;
        }
        return i;
    }

    /**
     * Returns the index of the first element at or after obj when z is true, or strictly after it
     * when z is false; for [1,3,5] and obj 3 that is 1 or 2.
     */
    public final int tailIndex(Object obj, boolean z) {
        obj.getClass();
        int i = Collections.binarySearch(this.elements, obj, this.comparator);
        if (i < 0) {
            return ~i;
        }
        if (z) {
            return i;
        }
        return i + 1;
    }

    /**
     * Covers indices i up to but not including i2; the full range returns this set, and an empty
     * or inverted range returns the empty set for the comparator.
     */
    public final ImmutableSortedSet subSet(int i, int i2) {
        int size = this.elements.size();
        if (i == 0) {
            if (i2 == size) {
                return this;
            }
            i = 0;
        }
        if (i < i2) {
            return new ImmutableSortedSet(this.elements.subList(i, i2), this.comparator);
        }
        return ImmutableSortedSetBase.emptySet(this.comparator);
    }

    @Override
    public Object ceiling(Object obj) {
        // Smallest element at or above obj; an index equal to size means there is none.
        int tailIndex = tailIndex(obj, true);
        if (tailIndex == this.elements.size()) {
            return null;
        }
        return this.elements.get(tailIndex);
    }

    @Override
    public boolean contains(Object obj) {
        // A null, or an element the comparator cannot cast, is reported as absent rather than
        // causing an exception.
        if (obj == null) {
            return false;
        }
        try {
            return Collections.binarySearch(this.elements, obj, this.comparator) >= 0;
        } catch (ClassCastException unused) {
            return false;
        }
    }

    @Override
    public boolean containsAll(Collection collection) {
        // Wrapper collections are unwrapped so that the underlying collection's comparator can be
        // checked.
        if (collection instanceof Wrapper) {
            collection = ((Wrapper) collection).unwrap();
        }
        // With a different ordering, or with at most one element to check, the base class looks up
        // each element on its own.
        if (!SortedIterables.hasSameComparator(this.comparator, collection) || collection.size() <= 1) {
            return super.containsAll(collection);
        }
        ElementIterator elementIterator = this.elements.listIterator(0);
        Iterator it = collection.iterator();
        // This set is empty while the other collection has at least two elements, so the answer is
        // false.
        if (!elementIterator.hasNext()) {
            return false;
        }
        Object next = it.next();
        Object next2 = elementIterator.next();
        try {
            // both sides are sorted by the same comparator, so walk them in step
            while (true) {
                // If our element is smaller, advance ours; if it is larger, the other's element is
                // missing here, so the result is false; if they are equal, advance the other. For
                // this set [1,2,4] and the other [2,4], 1 is skipped, 2 and 4 match, and the
                // result is true.
                int compare = this.comparator.compare(next2, next);
                if (compare < 0) {
                    if (!elementIterator.hasNext()) {
                        return false;
                    }
                    next2 = elementIterator.next();
                } else if (compare != 0) {
                    return false;
                } else {
                    if (!it.hasNext()) {
                        return true;
                    }
                    next = it.next();
                }
            }
        } catch (NullPointerException | ClassCastException unused) {
        }
        // Reached when a null or incomparable element ended the walk.
        return false;
    }

    @Override
    public Iterator descendingIterator() {
        // Descending order comes from iterating the reversed list from its start.
        return this.elements.reversed().listIterator(0);
    }

    @Override
    public boolean equals(Object obj) {
        Set set;
        int size;
        if (obj == this) {
            return true;
        }
        if (obj instanceof Set) {
            set = (Set) obj;
        } else {
            set = null;
        }
        // Sets of different sizes are never equal, and two empty sets always are.
        if (set != null && (size = this.elements.size()) == set.size()) {
            if (isEmpty()) {
                return true;
            }
            // With a different ordering, two sets of the same size are equal when this set
            // contains every element of the other.
            if (!SortedIterables.hasSameComparator(this.comparator, set)) {
                return containsAll(set);
            }
            Iterator it = set.iterator();
            try {
                ElementIterator elementIterator = this.elements.listIterator(0);
                for (int i = 0; i < size; i++) {
                    Object next = elementIterator.next();
                    Object next2 = it.next();
                    // With the same ordering, equal sets list their elements in the same order, so
                    // one pass over the pairs decides the result; a null element makes them
                    // unequal.
                    if (next2 == null || this.comparator.compare(next, next2) != 0) {
                        return false;
                    }
                }
                return true;
            } catch (ClassCastException | NoSuchElementException unused) {
            }
        }
        // Also reached when the other set ran out of elements during the walk or held an
        // incomparable element.
        return false;
    }

    @Override
    public int copyInto(Object[] objArr) {
        return this.elements.copyIntoArray(objArr);
    }

    @Override
    public Object first() {
        if (!isEmpty()) {
            return this.elements.get(0);
        }
        // first and last on an empty set call Preconditions.unreachable instead of reading the
        // list.
        Preconditions.unreachable();
        return null;
    }

    @Override
    public Object floor(Object obj) {
        // Largest element at or below obj: headIndex(obj, true) counts the elements that are not
        // above obj, so one less is its index; for [1,3,5] and obj 4 that gives 2 - 1 = 1, which
        // is element 3.
        int headIndex = headIndex(obj, true) - 1;
        if (headIndex == -1) {
            return null;
        }
        return this.elements.get(headIndex);
    }

    @Override
    public Object higher(Object obj) {
        // Smallest element strictly above obj, or null when every element is at or below it.
        int tailIndex = tailIndex(obj, false);
        if (tailIndex == this.elements.size()) {
            return null;
        }
        return this.elements.get(tailIndex);
    }

    @Override
    public boolean isPartialView() {
        return this.elements.isPartialView();
    }

    @Override
    public Iterator iterator() {
        return this.elements.listIterator(0);
    }

    @Override
    public int getOffset() {
        // Position of the first element inside the array that internalArray returns.
        return this.elements.arrayStart();
    }

    @Override
    public Object last() {
        if (!isEmpty()) {
            OptionalValue elements = this.elements;
            return elements.get(elements.size() - 1);
        }
        Preconditions.unreachable();
        return null;
    }

    @Override
    public Object lower(Object obj) {
        // Largest element strictly below obj; headIndex(obj, false) counts only the elements below
        // obj.
        int headIndex = headIndex(obj, false) - 1;
        if (headIndex == -1) {
            return null;
        }
        return this.elements.get(headIndex);
    }

    @Override
    public ListBase unmodifiableIterator() {
        return this.elements.listIterator(0);
    }

    @Override
    public Object[] internalArray() {
        return this.elements.backingArray();
    }

    @Override
    public int size() {
        return this.elements.size();
    }

    @Override
    public OptionalValue elementList() {
        return this.elements;
    }
}
