package app.core;

// Stand-in for Coil's ImageResult under its obfuscated name dy2: the result a transition shows;
// named only as TransitionFactory's parameter type.
public interface dy2 {
}
