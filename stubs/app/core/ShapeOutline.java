package app.core;

// Stand-in for Compose UI's Outline under the name ShapeOutline: the outline of a shape (a
// rectangle, a rounded rectangle or a generic path). Nothing is drawn here.
public abstract class ShapeOutline {
}
