/*
 * Wraps a FocusNode so equality and hashing follow the node's own equals and hashCode; two
 * wrappers of equal nodes compare equal.
 */
package app.core;

public final class WrappedValue extends ValueBase {
    public final FocusNode value;

    public WrappedValue(FocusNode value) {
        this.value = value;
    }

    @Override
    public final boolean equals(Object other) {
        if (this != other) {
            return other instanceof WrappedValue ? this.value.equals(((WrappedValue) other).value) : false;
        } else {
            return true;
        }
    }

    @Override
    public final int hashCode() {
        return this.value.hashCode();
    }
}
