/*
 * Declares a single predicate that decides whether two objects count as equivalent.
 */
package app.core;

public interface EqualityCheck {
    boolean areEquivalent(Object first, Object second);
}
