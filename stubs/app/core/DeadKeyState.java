package app.core;

// Stand-in for Compose foundation's DeadKeyCombiner: the accent of a dead key pressed last, waiting
// for the next key to combine with.
public final class DeadKeyState {
    public Integer pending;
}
