package app.core;

/**
 * Stands in for kotlinx.collections.immutable's TrieNodeKeysIterator (internal there), one level of
 * a key iterator's path (see Locker); kind tells which of the iterators it was made for.
 */
public class LockerImpl extends Locker {
    public final int kind;

    public LockerImpl(int kind) {
        this.kind = kind;
    }
}
