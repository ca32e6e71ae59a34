/*
 * Wraps one mutable value; get returns its current value, which starts as the constructor
 * argument.
 */
package app.core;

public final class ValueHolder implements ValueSupplier {
    public Object value;

    public ValueHolder(Object initialValue) {
        this.value = initialValue;
    }

    @Override
    public Object get() {
        return this.value;
    }
}
