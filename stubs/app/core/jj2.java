package app.core;

/**
 * Stands in for Compose's SelectionAdjustment (obfuscated), handed on to the selection update.
 */
public interface jj2 {
}
