package app.core;

// Stand-in for the array-backed base of Guava's RegularImmutableList (renamed internal): the list
// reads its elements from a backing array between startIndex and endIndex.
public abstract class IndexedCollection extends OptionalValue {
    public IndexedCollection(int kind) {
    }

    public abstract int endIndex();

    public abstract int startIndex();

    public abstract int copyTo(Object[] dest);

    @Override
    public int arrayEnd() {
        return endIndex();
    }

    @Override
    public int arrayStart() {
        return startIndex();
    }

    @Override
    public int copyIntoArray(Object[] target) {
        return copyTo(target);
    }
}
