package app.core;

// Stand-in for Compose UI's Alignment (or its Horizontal/Vertical parts) under the name HorizontalAlignment;
// Alignment implements it.
public interface HorizontalAlignment {
}
