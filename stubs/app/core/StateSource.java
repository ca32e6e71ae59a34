package app.core;

// Stand-in for the interface a Compose state holder implements, under the name StateSource; the
// code names no member of it.
public interface StateSource {
}
