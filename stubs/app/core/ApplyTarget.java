package app.core;

// Stand-in for Compose runtime's Applier, the node tree a change list edits. The operations that
// take it here do not touch nodes (the composer stand-in builds its views directly), so it has no
// members.
public interface ApplyTarget {
}
