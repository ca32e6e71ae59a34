package app.core;

/**
 * Stands in for the scheduled task handed to TaskDispatcher's cancel role; nothing of it is
 * called.
 */
public interface PendingTask {
}
