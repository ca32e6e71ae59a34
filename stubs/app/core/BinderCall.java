package app.core;

/**
 * Stands in for Play services' RemoteCall as TaskDispatcher names it: the call made on a
 * connected client with the task source it completes (oc1 under another name).
 */
public interface BinderCall extends oc1 {
}
