package app.core;

// Stand-in for Compose UI's Alignment.Horizontal: the offset of a child of size in space.
public interface AlignmentStrategy {
    int align(int size, int space, DensityScale layoutDirection);
}
