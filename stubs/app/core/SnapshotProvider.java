package app.core;

/**
 * Stands in for the snapshot factory interface TaskDispatcher's snapshot role implements.
 */
public interface SnapshotProvider {
    Object createSnapshot();
}
