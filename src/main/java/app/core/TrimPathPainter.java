/*
 * Draws a vector path with an optional fill and an optional stroke, and can show only part of the
 * path by trim start, end and offset fractions. Two flags control recomputation on each draw:
 * dirty rebuilds the base path from pathNodes and trimPending only re-trims. Both flags are
 * cleared after draw. The stroke style is cached and rebuilt only when strokeDirty is set or no
 * style exists yet. When no trim applies, the trimmed path is the same object as the base path.
 */
package app.core;

import android.graphics.Path;

import java.util.List;
import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;
import kotlin.jvm.internal.Intrinsics;

public final class TrimPathPainter extends Painter {
    public Brush fillBrush;
    public float fillAlpha = 1.0f;
    /**
     * Setting this makes the next draw rebuild basePath from pathNodes and then re-trim.
     */
    public boolean dirty = true;
    /**
     * Setting this makes the next draw re-trim an unchanged base path.
     */
    public boolean trimPending;
    public final PathWrapper basePath = FocusDirectionUtil.createPath();
    /**
     * Points at basePath while untrimmed and at a separate path once trimming applies.
     */
    public PathWrapper trimmedPath = this.basePath;
    public final Lazy pathMeasure = LazyKt.lazy(LazyThreadSafetyMode.NONE, PathMeasureFactory.INSTANCE);
    public List pathNodes = EmptyList.INSTANCE;
    public Brush strokeBrush;
    public float strokeAlpha = 1.0f;
    /**
     * Setting this makes the next stroked draw build a new StrokeStyle from the current width,
     * miter, cap and join.
     */
    public boolean strokeDirty = true;
    public StrokeStyle strokeStyle;
    public float strokeWidth;
    public int strokeCap = 0;
    public int strokeJoin = 0;
    public float strokeMiter = 4.0f;
    public float trimStart = 0.0f;
    public float trimEnd = 1.0f;
    public float trimOffset = 0.0f;

    public TrimPathPainter() {
        int defaultValue = VectorDefaults.fillType;
    }

    @Override
    public final void draw(DrawContext drawScope) {
        // The rebuild must come before trimming, because trimming measures basePath.
        if (this.dirty) {
            PathBuilder.build(this.pathNodes, this.basePath);
            updateTrimmedPath();
        } else if (this.trimPending) {
            updateTrimmedPath();
        }
        this.dirty = false;
        this.trimPending = false;
        Brush brush = this.fillBrush;
        if (brush != null) {
            DrawContext.drawPath$default(drawScope, this.trimmedPath, brush, this.fillAlpha, null, 56);
        }
        Brush brush2 = this.strokeBrush;
        if (brush2 != null) {
            StrokeStyle strokeStyle = this.strokeStyle;
            // The new style is cached and the flag cleared, so later draws reuse it until the
            // stroke settings are marked changed again.
            if (this.strokeDirty || strokeStyle == null) {
                strokeStyle = new StrokeStyle(this.strokeWidth, this.strokeMiter, this.strokeCap, this.strokeJoin, 16);
                this.strokeStyle = strokeStyle;
                this.strokeDirty = false;
            }
            DrawContext.drawPath$default(drawScope, this.trimmedPath, brush2, this.strokeAlpha, strokeStyle, 48);
        }
    }

    @Override
    public final String toString() {
        return this.basePath.toString();
    }

    public final void updateTrimmedPath() {
        float length;
        float begin;
        float end;
        boolean evenOdd;
        // Only the exact full range 0 to 1 skips trimming and shares basePath.
        if (this.trimStart == 0.0f && this.trimEnd == 1.0f) {
            this.trimmedPath = this.basePath;
        } else {
            // The first trim allocates its own path, so segments are never appended into basePath
            // itself.
            if (Intrinsics.areEqual(this.trimmedPath, this.basePath)) {
                this.trimmedPath = FocusDirectionUtil.createPath();
            } else {
                // Clear the reused path but keep its fill type
                evenOdd = this.trimmedPath.path.getFillType() == Path.FillType.EVEN_ODD;
                this.trimmedPath.path.rewind();
                this.trimmedPath.path.setFillType(evenOdd ? Path.FillType.EVEN_ODD : Path.FillType.WINDING);
            }
            ((PathMeasureWrapper) this.pathMeasure.getValue()).measure.setPath(this.basePath != null ? this.basePath.path : null, false);
            length = ((PathMeasureWrapper) this.pathMeasure.getValue()).measure.getLength();
            // Offset shifts both ends and the modulo wraps them into one loop. With start 0.25,
            // end 0.75, offset 0.5 and length 100, begin is 75 and end is 25. That takes the
            // wrapped branch and draws 75 to 100, then 0 to 25. An end plus offset of exactly 1
            // wraps to 0.
            begin = ((this.trimStart + this.trimOffset) % 1.0f) * length;
            end = ((this.trimEnd + this.trimOffset) % 1.0f) * length;
            if (begin > end) {
                // The trimmed range wraps around the path's end
                ((PathMeasureWrapper) this.pathMeasure.getValue()).getSegment(begin, length, this.trimmedPath);
                ((PathMeasureWrapper) this.pathMeasure.getValue()).getSegment(0.0f, end, this.trimmedPath);
            } else {
                ((PathMeasureWrapper) this.pathMeasure.getValue()).getSegment(begin, end, this.trimmedPath);
            }
        }
    }
}
