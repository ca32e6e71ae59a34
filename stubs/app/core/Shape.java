package app.core;

// Stand-in for Compose UI's Shape; ShapeValue implements it. Views draw no shapes.
public interface Shape {
}
