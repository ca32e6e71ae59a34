package app.core;

// Stand-in for Guava's list view of an immutable map's entry set (renamed internal): the entries
// of the set's map, in the map's order.
public final class EntrySetView extends OptionalValue {
    public final MapEntrySetView set;

    public EntrySetView(MapEntrySetView set) {
        this.set = set;
    }

    @Override
    public Object get(int index) {
        return set.map.entries.get(index);
    }

    @Override
    public int size() {
        return set.map.entries.size();
    }
}
