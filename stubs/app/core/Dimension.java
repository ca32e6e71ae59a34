package app.core;

// Stand-in for Compose UI's Dimension (Dp or pixels), a size value. The code only names the type here; it has no members yet.
public interface Dimension {
}
