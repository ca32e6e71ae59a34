package app.core;

// Stand-in for Compose UI's Shape (a rounded-corner shape) under the name RoundedShape;
// ShapeValue implements it. Views draw no shapes.
public interface RoundedShape {
}
