package app.core;

/** A fetched value, with its hash and the code (priority) it was fetched under. */
public final class Fingerprint extends Outcome {
    public final int hash;
    public final Object value;

    public Fingerprint(int hash, int priority, Object value) {
        super(priority);
        this.hash = hash;
        this.value = value;
    }
}
