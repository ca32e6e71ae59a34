/*
 * Gives immutable sets a list view that is built lazily and cached, plus equality that works by
 * value. asList calls createAsList once, which copies the elements into an array, and keeps the
 * result in a field that is not serialized. equals accepts any Set, and hashCode sums the element
 * hashes, so both agree with other Set implementations.
 */
package app.core;

import java.util.Set;

public abstract class ImmutableSetBase extends AbstractImmutableCollection implements Set {
    public transient OptionalValue asListCache;

    @Override
    public OptionalValue asList() {
        OptionalValue result = this.asListCache;
        if (result != null) {
            return result;
        }
        OptionalValue created = createAsList();
        this.asListCache = created;
        return created;
    }

    @Override
    public final boolean equals(Object object) {
        if (object == this) {
            return true;
        }
        if (object instanceof Set) {
            Set<?> that = (Set) object;
            try {
                // Equal size plus containsAll means the same elements, e.g. {1,2} against {2,1} is
                // true; if containsAll throws on a null or a foreign type, the sets count as
                // unequal.
                return (size() == that.size()) && containsAll(that);
            } catch (NullPointerException e) {
                return false;
            } catch (ClassCastException e2) {
                return false;
            }
        }
        return false;
    }

    @Override
    public final int hashCode() {
        int hashCode = 0;
        for (Object element : this) {
            hashCode += element != null ? element.hashCode() : 0;
        }
        return hashCode;
    }

    public OptionalValue createAsList() {
        Object[] elements = toArray(AbstractImmutableCollection.EMPTY_ARRAY);
        return OptionalValue.fromArray(elements.length, elements);
    }
}
