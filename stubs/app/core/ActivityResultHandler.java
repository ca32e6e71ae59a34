package app.core;

/**
 * Stands in for the activity-result callback (ActivityResultCallback) TaskDispatcher's billing
 * role implements: it gets an ActivityOutcome.
 */
public interface ActivityResultHandler {
    void finishActivity(Object result);
}
