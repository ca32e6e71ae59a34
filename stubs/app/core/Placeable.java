package app.core;

import kotlin.jvm.functions.Function1;

// Stand-in for Compose UI's Placeable: a measured child, its size, and where it was placed (with
// the graphics layer block it was placed with, if any).
public abstract class Placeable {
    public int width;
    public int height;
    public int x;
    public int y;
    public float zIndex;
    public Function1 layerBlock;

    /** placeWithLayer(x, y, zIndex, layerBlock). */
    public void placeWithLayer(int x, int y, float zIndex, Function1 layerBlock) {
        this.x = x;
        this.y = y;
        this.zIndex = zIndex;
        this.layerBlock = layerBlock;
    }
}
