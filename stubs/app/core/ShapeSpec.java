package app.core;

// Stand-in for Compose UI's Shape under the name ShapeSpec (a text field's shape in ArgsLambda
// kind 1); ShapeValue implements it. Views draw no shapes.
public interface ShapeSpec {
}
