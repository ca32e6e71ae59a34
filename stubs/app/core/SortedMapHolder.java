package app.core;

// Stand-in for androidx.collection's SimpleArrayMap storage: hashes sorted ascending, with the
// keys in a parallel array.
public class SortedMapHolder {
    public int[] hashes;
    public Object[] keys;
    public int size;

    public SortedMapHolder(int[] hashes, Object[] keys, int size) {
        this.hashes = hashes;
        this.keys = keys;
        this.size = size;
    }
}
