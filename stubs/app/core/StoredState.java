package app.core;

// Stand-in for Compose runtime's MovableContentState, the slots kept for removed movable content.
// The code only holds and passes it on: it has no members.
public final class StoredState {
}
