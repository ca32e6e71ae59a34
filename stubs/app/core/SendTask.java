package app.core;

/**
 * Stands in for the Play services task a messenger request completes. There is no Play services
 * messenger service on this host, so a task stays pending unless its request is answered.
 */
public final class SendTask {
    public boolean complete;
    public Object result;
    public Exception exception;
}
