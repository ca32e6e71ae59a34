/*
 * Empty marker interface; implementing it adds no behavior.
 */
package app.core;

public interface Marker {
}
