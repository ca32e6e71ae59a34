/*
 * Extends BaseListener without adding any members of its own.
 */
package app.core;

public interface Listener
extends BaseListener {
}
