package androidx.compose.ui.graphics;

import app.core.ModifierList;

// Stand-in for Compose UI's GraphicsLayerModifierKt under its renamed name a_2: a is
// Modifier.graphicsLayer(block), b is Modifier.graphicsLayer(scaleX, scaleY, alpha, translationX,
// translationY, shape, clip, ...) with the defaults mask. The layer is kept as an element of the
// chain; the view stand-in draws no layers.
public final class a_2 {
    private a_2() {
    }

    /** A graphics layer: either the block that sets its properties, or the properties given. */
    public static final class Layer {
        public final Object block;
        public final float scaleX;
        public final float scaleY;
        public final float alpha;
        public final float translationX;
        public final float translationY;
        public final Object shape;
        public final boolean clip;

        Layer(Object block, float scaleX, float scaleY, float alpha, float translationX, float translationY, Object shape,
                boolean clip) {
            this.block = block;
            this.scaleX = scaleX;
            this.scaleY = scaleY;
            this.alpha = alpha;
            this.translationX = translationX;
            this.translationY = translationY;
            this.shape = shape;
            this.clip = clip;
        }
    }

    public static ModifierList a(Object modifier, Object block) {
        return ModifierList.with(modifier, new Layer(block, 1f, 1f, 1f, 0f, 0f, null, false));
    }

    /** The mask marks parameters not passed: bit 2 alpha, bit 3 translationX, bit 4 translationY. */
    public static ModifierList b(Object modifier, float scaleX, float scaleY, float alpha, float translationX,
            float translationY, Object shape, boolean clip, int mask) {
        float a = (mask & 4) != 0 ? 1f : alpha;
        return ModifierList.with(modifier, new Layer(null, scaleX, scaleY, a, translationX, translationY, shape, clip));
    }
}
