package app.core;

/**
 * Stands in for kotlinx.collections.immutable's TrieNodeBaseIterator (internal there): one level of
 * the path a builder's iterator walks down the hash trie. The stand-in builder has no trie, so
 * the levels are only kept.
 */
public abstract class Locker {
}
