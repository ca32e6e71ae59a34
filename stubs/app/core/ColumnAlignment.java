package app.core;

// Stand-in for Compose UI's Alignment.Horizontal under the name ColumnAlignment; Alignment
// implements it.
public interface ColumnAlignment {
}
