/*
 * Declares no members of its own; all behavior comes from BaseHandler.
 */
package app.core;

public final class Fallback extends BaseHandler {
}
