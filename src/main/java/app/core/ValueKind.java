package app.core;

/** The value a device action takes (ActionEntry): on or off, a mode, or running while held. */
public enum ValueKind {
    BOOL,
    MODE,
    RUNNING
}
