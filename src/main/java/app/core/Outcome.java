package app.core;

/**
 * The result of a fetch that may be retried (RetryCall): its priority is the code it was made
 * with, so that of two outcomes the one of the lower code wins (SuspendTask 4).
 */
public abstract class Outcome {
    public final int priority;

    protected Outcome(int priority) {
        this.priority = priority;
    }
}
