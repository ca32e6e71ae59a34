/*
 * Enumerates three connection modes, ordered LOCAL, REMOTE, IMMEDIATE.
 */
package app.core;

public enum ConnectionMode {
    LOCAL,
    REMOTE,
    IMMEDIATE
}
