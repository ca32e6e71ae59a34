package app.core;

// Stand-in for Compose UI's VectorNode: a node of a vector image (a group or a path). Icons show as
// placeholders here, so it has no members of its own.
public abstract class VectorNode {
}
