package app.core;

/**
 * Stands in for the obfuscated value TokenStore2's continuation completes with: a value and the
 * time given with it.
 */
public final class dt4 {
    public final Object value;
    public final long time;

    public dt4(Object value, long time) {
        this.value = value;
        this.time = time;
    }
}
