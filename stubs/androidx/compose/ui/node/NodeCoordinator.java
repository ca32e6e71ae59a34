package androidx.compose.ui.node;

import app.core.FloatRect;
import app.core.LayoutCoordinatesRef;
import app.core.ModifierNode;
import app.core.MutableBounds;
import app.core.PackedOffset;

// Stand-in for Compose UI's NodeCoordinator under its obfuscated member names, with plain
// placement: a coordinator sits at (x, y) in its parent y ("wrappedBy"), has size n (width in the
// high 32 bits, height in the low) and no transform, clip or minimum touch size.
public class NodeCoordinator implements LayoutCoordinatesRef {
    /** The coordinator this one is placed in; null for the root. */
    public NodeCoordinator y;
    /** Measured size, width in the high 32 bits and height in the low 32 bits. */
    public long n;
    /** Scratch rect for touch bounds. */
    public MutableBounds J;
    /** The modifier node at the tail of this coordinator. */
    public ModifierNode V = new ModifierNode();
    /** Position in the parent. */
    public float positionX;
    public float positionY;
    /** Whether the layer is drawn (transparent layers are not). */
    public boolean visible = true;

    /** The tail node of this coordinator. */
    public ModifierNode O0() {
        return V;
    }

    /** Whether the coordinator is drawn. */
    public boolean V0() {
        return V.isAttached && visible;
    }

    /** The minimum touch target size; no minimum here. */
    public long N0() {
        return 0L;
    }

    /** The extra room that brings the size up to minimumTouchTargetSize (packed width, height). */
    public long E0(long minimumTouchTargetSize) {
        int minWidth = (int) (minimumTouchTargetSize >> 32);
        int minHeight = (int) (minimumTouchTargetSize & 0xffffffffL);
        int width = (int) (n >> 32);
        int height = (int) (n & 0xffffffffL);
        long extraWidth = Math.max(0, (minWidth - width) / 2);
        long extraHeight = Math.max(0, (minHeight - height) / 2);
        return extraWidth << 32 | extraHeight;
    }

    /** Measured width. */
    public float c0() {
        return (int) (n >> 32);
    }

    /** Moves rect from this coordinator's space into its parent's, clipping to this one's bounds if asked. */
    public void c1(MutableBounds rect, boolean clipBounds, boolean clipToMinimumTouchTargetSize) {
        if (clipBounds) {
            rect.left = Math.max(rect.left, 0.0F);
            rect.top = Math.max(rect.top, 0.0F);
            rect.right = Math.min(rect.right, c0());
            rect.bottom = Math.min(rect.bottom, (int) (n & 0xffffffffL));
        }
        rect.left += positionX;
        rect.right += positionX;
        rect.top += positionY;
        rect.bottom += positionY;
    }

    /** Converts a local offset to the root's space. */
    public long P(long local) {
        float x = PackedOffset.getX(local);
        float yOffset = PackedOffset.getY(local);
        for (NodeCoordinator c = this; c != null; c = c.y) {
            x += c.positionX;
            yOffset += c.positionY;
        }
        return app.core.CommonOps.packOffset(x, yOffset);
    }

    /** LayoutCoordinates.localToRoot: the same conversion as P. */
    public long localToRoot(long local) {
        return P(local);
    }

    @Override
    public FloatRect localBoundsOf(LayoutCoordinatesRef source, boolean clipBounds) {
        NodeCoordinator from = (NodeCoordinator) source;
        MutableBounds rect = new MutableBounds();
        rect.right = from.c0();
        rect.bottom = (int) (from.n & 0xffffffffL);
        for (NodeCoordinator c = from; c != null && c != this; c = c.y) {
            c.c1(rect, clipBounds, false);
        }
        return new FloatRect(rect.left, rect.top, rect.right, rect.bottom);
    }
}
