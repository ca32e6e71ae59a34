package app.core;

// Stand-in for Coil's Transition under its obfuscated name sr0: how an image request's result is
// shown (TransitionFactory makes one). Images are not loaded here, so it has no members.
public interface sr0 {
}
