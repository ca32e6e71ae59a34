package app.core;

// Stand-in for Compose UI's Alignment (or its Horizontal/Vertical parts) under the name VerticalAlign;
// Alignment implements it.
public interface VerticalAlign {
}
