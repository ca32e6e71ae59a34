/*
 * A measure policy with no state: all instances are equal and hash to 0, and measure returns a new
 * ComposeAccess with the same fixed argument whatever the scope.
 */
package app.core;

public final class EmptySpec implements MeasurePolicy {
    @Override
    public final boolean equals(Object obj) {
        return obj instanceof EmptySpec;
    }

    @Override
    public final int hashCode() {
        return 0;
    }

    @Override // app.core.MeasurePolicy
    public final MeasureResult measure(MeasureScope scope) {
        return new ComposeAccess(12);
    }
}
