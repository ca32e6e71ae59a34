/*
 * Mutable holder pairing an ArrayHandle with an object array; both fields start null.
 */
package app.core;

public final class ArrayHolder {
    public ArrayHandle handle;
    public Object[] items;
}
