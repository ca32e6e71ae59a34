package app.core;

/**
 * Stands in for the renamed library supplier interface that ValueHolder implements: get returns
 * the current value.
 */
public interface ValueSupplier {
    Object get();
}
