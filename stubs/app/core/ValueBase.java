package app.core;

/**
 * Stands in for the renamed library base of single-value boxes (LongValue, WrappedValue); nothing
 * of it is called.
 */
public abstract class ValueBase {
}
