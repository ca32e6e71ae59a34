package app.core;

// Stand-in for the owner context a Compose runtime weak-reference pool is made for, under the name
// PoolContext; the code only keeps it, so the type has no members.
public interface PoolContext {
}
