package app.core;

// Stand-in for Compose foundation's FlingBehavior; the stand-in list does not scroll.
public interface FlingSpec {
}
