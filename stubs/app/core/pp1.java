package app.core;

/**
 * Stands in for Compose's text selection HandleState (obfuscated).
 */
public enum pp1 {
    None,
    Selection,
    Cursor
}
