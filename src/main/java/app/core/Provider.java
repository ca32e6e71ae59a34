/*
 * Supplies a Resource on each call to provide.
 */
package app.core;

public interface Provider {
    Resource provide();
}
