package app.core;

// Stand-in for Compose foundation's OverscrollEffect; the stand-in list does not scroll.
public interface OverscrollSpec {
}
