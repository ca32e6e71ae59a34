package app.core;

// Stand-in for Compose UI's Alignment (or its Horizontal/Vertical parts) under the name VerticalAlignment;
// Alignment implements it.
public interface VerticalAlignment {
}
