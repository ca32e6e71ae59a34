package app.core;

/**
 * Stands in for an obfuscated Play services / Firebase piece that one of TokenStore2's
 * constructors takes; nothing of it is called.
 */
public class uw0 {
}
