package app.core;

// Stand-in for Compose UI's GraphicsLayerScope under the name LayerScope: the layer properties a
// graphicsLayer block sets. The stand-in draws no layers; the block only sets these values.
public final class LayerScope {
    public float translationX;
    public float translationY;
    public float alpha = 1f;
}
