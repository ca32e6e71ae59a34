package app.core.entryset;

import app.core.ListBase;
import app.core.OptionalValue;
import java.util.AbstractSet;

// Stand-in for the Guava ImmutableSet base MapEntrySetView was compiled against (not
// app.core.ImmutableSetBase, whose hashCode is final and whose createAsList gives a list): a
// read-only set that lists its elements once (createEntrySet) and hands that list out.
public abstract class ImmutableSetBase extends AbstractSet {
    public final int kind;
    private transient OptionalValue elementList;

    public ImmutableSetBase(int kind) {
        this.kind = kind;
    }

    public OptionalValue elementList() {
        OptionalValue result = this.elementList;
        if (result == null) {
            result = createEntrySet();
            this.elementList = result;
        }
        return result;
    }

    public abstract OptionalValue createEntrySet();

    public abstract ListBase unmodifiableIterator();

    @Override
    public final boolean add(Object element) {
        throw new UnsupportedOperationException();
    }

    @Override
    public final boolean remove(Object element) {
        throw new UnsupportedOperationException();
    }
}
