package app.core;

// Stand-in for Compose runtime's MovableContentStateReference, the key a recomposer keeps removed
// movable content under. The code only holds and passes it on: it has no members.
public final class StateRef {
}
