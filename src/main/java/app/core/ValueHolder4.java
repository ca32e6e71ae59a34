/*
 * Mutable holder for one HeldContent reference, null until assigned.
 */
package app.core;

public final class ValueHolder4 {
    public HeldContent content;
}
