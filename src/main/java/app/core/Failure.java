package app.core;

/** A fetch that failed (RetryCall), with the code (priority) it was made under. */
public final class Failure extends Outcome {
    public final Throwable error;

    public Failure(int priority, Throwable error) {
        super(priority);
        this.error = error;
    }
}
