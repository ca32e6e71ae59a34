/*
 * Groups a count with three int arrays of starts, ends and keys, storing the array references as
 * passed.
 */
package app.core;

public final class IndexTable {
    public final int count;
    public final int[] starts;
    public final int[] ends;
    public final int[] keys;

    public IndexTable(int count, int[] starts, int[] ends, int[] keys) {
        this.count = count;
        this.starts = starts;
        this.ends = ends;
        this.keys = keys;
    }
}
