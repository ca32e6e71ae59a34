package app.core;

/**
 * Stands in for the state of a flow as TaskDispatcher's flow role passes it on; nothing of it is
 * called.
 */
public interface StreamState {
}
