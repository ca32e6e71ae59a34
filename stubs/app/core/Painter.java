package app.core;

// Stand-in for Compose UI graphics' Painter: something that draws itself into a draw scope
// (DrawContext). The stand-in's views draw themselves, so no view calls it.
public abstract class Painter {
    public abstract void draw(DrawContext drawScope);
}
