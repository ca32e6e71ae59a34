package app.core;

// Stand-in for Compose runtime's SnapshotMutationPolicy as a state object answers it; see
// Equivalence.
public interface SnapshotPolicy extends Equivalence {
}
