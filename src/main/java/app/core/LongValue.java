/*
 * Immutable ValueBase holding a single long set at construction.
 */
package app.core;

public final class LongValue extends ValueBase {
    public final long value;

    public LongValue(long j) {
        this.value = j;
    }
}
