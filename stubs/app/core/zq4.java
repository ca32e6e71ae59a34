package app.core;

/**
 * Stands in for the obfuscated Play services holder whose task source b TokenStore2 completes with
 * null when the task it listens to completes.
 */
public class zq4 {
    public final TaskSource b;

    public zq4(TaskSource b) {
        this.b = b;
    }
}
