package app.core;

// Stand-in for the composition (Compose runtime's CompositionImpl) a weak-reference pool belongs
// to, under the name CompositionOwner; the code only keeps it, so the type has no members.
public interface CompositionOwner {
}
