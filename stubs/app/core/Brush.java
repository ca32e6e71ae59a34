package app.core;

// Stand-in for Compose UI graphics' Brush, the fill or stroke paint a path is drawn with. Nothing
// is drawn on this host, so it has no members of its own.
public abstract class Brush {
}
