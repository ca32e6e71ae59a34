package app.core;

/**
 * Stands in for HandlerContext's delayed-resume block: the Runnable posted to its Handler.
 */
public interface PendingCallback extends Runnable {
}
