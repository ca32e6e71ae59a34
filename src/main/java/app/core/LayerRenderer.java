/*
 * Holds the drawing properties of one graphics layer backed by a RenderNode. The constructor
 * creates the node unclipped, applies strategy 0 and sets neutral defaults: alpha 1, scale 1 and
 * camera distance 8. applyLayerType maps a strategy number onto the node's compositing-layer and
 * overlapping-rendering flags. updateClipping reconciles the requested clip with cached applied
 * flags, touching the node only when a flag changes.
 */
package app.core;

import android.graphics.Matrix;
import android.graphics.RenderNode;

public final class LayerRenderer {
    public final MenuCallbackHolder drawScope;
    public final CanvasHolder drawContext;
    public final RenderNode renderNode;
    public long size;
    public int compositingStrategy;
    public long pivot;
    public float alpha;
    public float translationX;
    public float scaleX;
    public final int blendMode;
    public LayerOutline outline;
    public float shadowElevation;
    public float translationY;
    public float scaleY;
    public boolean clipEnabled;
    public boolean clipApplied;
    public boolean outlineClipApplied;
    public long topLeft;
    public boolean clipRequested;
    public float cameraDistance;
    public Matrix matrix;
    public float rotation;

    public LayerRenderer() {
        MenuCallbackHolder holder = new MenuCallbackHolder(7);
        CanvasHolder context = new CanvasHolder();
        this.drawScope = holder;
        this.drawContext = context;
        // android.graphics.RenderNode exists from API 29, so constructing this class requires at
        // least that level.
        RenderNode node = new RenderNode("graphicsLayer");
        this.renderNode = node;
        this.size = 0L;
        // Matches the initial false value of clipApplied, so the first updateClipping call sees a
        // consistent baseline.
        node.setClipToBounds(false);
        // Strategy 0 takes the default branch of applyLayerType: no offscreen layer, overlapping
        // rendering on.
        applyLayerType(node, 0);
        this.alpha = 1.0f;
        this.blendMode = 3;
        this.scaleX = 1.0f;
        this.scaleY = 1.0f;
        long defaultColor = ColorValues.defaultColor;
        this.topLeft = defaultColor;
        this.pivot = defaultColor;
        this.cameraDistance = 8.0f;
        this.compositingStrategy = 0;
    }

    /**
     * 1 forces an offscreen compositing layer with overlapping rendering. 2 uses no layer and
     * declares no overlapping content. Every other value uses no layer but keeps overlapping
     * rendering.
     */
    public static void applyLayerType(RenderNode renderNode, int i) {
        if (i == 1) {
            renderNode.setUseCompositingLayer(true, null);
            renderNode.setHasOverlappingRendering(true);
        } else if (i == 2) {
            renderNode.setUseCompositingLayer(false, null);
            renderNode.setHasOverlappingRendering(false);
        } else {
            renderNode.setUseCompositingLayer(false, null);
            renderNode.setHasOverlappingRendering(true);
        }
    }

    /**
     * Bounds clipping and outline clipping are mutually exclusive. clipRequested with clipEnabled
     * false gives the bounds clip, and with clipEnabled true gives the outline clip. For example,
     * requested=true and enabled=true from a fresh layer calls only setClipToOutline(true).
     * Clearing clipRequested later turns off whichever clip was on.
     */
    public void updateClipping() {
        boolean shouldClip = this.clipRequested && !this.clipEnabled;
        boolean shouldOutlineClip = this.clipRequested && this.clipEnabled;
        // Computed from the cached value before either update, so each flag is compared against
        // its own last applied state.
        boolean clipChanged = shouldOutlineClip != outlineClipApplied;
        // The cached flags avoid redundant RenderNode calls when nothing changed.
        if (shouldClip != this.clipApplied) {
            this.clipApplied = shouldClip;
            renderNode.setClipToBounds(shouldClip);
        }
        if (clipChanged) {
            outlineClipApplied = shouldOutlineClip;
            renderNode.setClipToOutline(shouldOutlineClip);
        }
    }
}
