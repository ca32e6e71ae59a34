package app.core;

/** The control that sets a device action (ActionEntry): a toggle, a button cycling modes, or one held down. */
public enum ControlKind {
    TOGGLE,
    CYCLE,
    MOMENTARY
}
