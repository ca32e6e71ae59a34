package app.core;

/**
 * Stands in for the enum whose ordinals NpSwitchMap maps to switch labels; its constants are named
 * nowhere in the code, so they are named by position.
 */
public enum ItemKind {
    FIRST,
    SECOND,
    THIRD
}
