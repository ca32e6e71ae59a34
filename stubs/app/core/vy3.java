package app.core;

// Stand-in for Coil's TransitionTarget under its obfuscated name vy3: where a transition shows the
// result; named only as TransitionFactory's parameter type.
public interface vy3 {
}
