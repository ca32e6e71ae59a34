/*
 * Records each path command as a PathNode holding an SVG-style command letter (upper case
 * absolute, lower case relative) and its float arguments, unlike Compose's PathBuilder, which adds
 * typed PathNode objects such as PathNode.MoveTo.
 */
package app.core;

import java.util.ArrayList;
import java.util.List;

// Stand-in for Compose UI's PathBuilder (vector path data): records the path commands as nodes
// (the command name and its arguments). Icons show as placeholders, so nothing draws them. The
// code also names it PathDataBuilder, which extends this.
public class VectorPathBuilder {
    public final List<Object> nodes = new ArrayList<>();

    public VectorPathBuilder() {
    }

    /** PathBuilder() as compiled with its default-arguments mask. */
    public VectorPathBuilder(int mask) {
    }

    /**
     * Each call appends one node and returns this builder for chaining; close() records "Z" with
     * an empty argument array.
     */
    VectorPathBuilder add(String command, float... args) {
        nodes.add(new PathNode(command, args));
        return this;
    }

    public VectorPathBuilder moveTo(float x, float y) { return add("M", x, y); }
    public VectorPathBuilder lineTo(float x, float y) { return add("L", x, y); }
    public VectorPathBuilder relativeLineTo(float dx, float dy) { return add("l", dx, dy); }
    public VectorPathBuilder lineToRelative(float dx, float dy) { return add("l", dx, dy); }
    public VectorPathBuilder horizontalLineTo(float x) { return add("H", x); }
    public VectorPathBuilder horizontalLineToRelative(float dx) { return add("h", dx); }
    public VectorPathBuilder relativeHorizontalTo(float dx) { return add("h", dx); }
    public VectorPathBuilder verticalLineTo(float y) { return add("V", y); }
    public VectorPathBuilder verticalTo(float y) { return add("V", y); }
    public VectorPathBuilder verticalLineToRelative(float dy) { return add("v", dy); }
    public VectorPathBuilder relativeVerticalLineTo(float dy) { return add("v", dy); }
    public VectorPathBuilder curveTo(float x1, float y1, float x2, float y2, float x3, float y3) { return add("C", x1, y1, x2, y2, x3, y3); }
    public VectorPathBuilder relativeCurveTo(float x1, float y1, float x2, float y2, float x3, float y3) { return add("c", x1, y1, x2, y2, x3, y3); }
    public VectorPathBuilder curveToRelative(float x1, float y1, float x2, float y2, float x3, float y3) { return add("c", x1, y1, x2, y2, x3, y3); }
    public VectorPathBuilder relativeReflectiveCurveTo(float x1, float y1, float x2, float y2) { return add("s", x1, y1, x2, y2); }
    public VectorPathBuilder relativeReflectiveCurve(float x, float y) { return add("t", x, y); }
    public VectorPathBuilder reflectiveCurveTo(float x1, float y1, float x2, float y2) { return add("S", x1, y1, x2, y2); }
    public VectorPathBuilder reflectiveCurveToRelative(float x1, float y1, float x2, float y2) { return add("s", x1, y1, x2, y2); }
    public VectorPathBuilder relativeQuadTo(float x1, float y1, float x2, float y2) { return add("q", x1, y1, x2, y2); }
    public VectorPathBuilder close() { return add("Z"); }

    /** One path command and its arguments. */
    public static final class PathNode {
        public final String command;
        public final float[] args;

        PathNode(String command, float[] args) {
            this.command = command;
            this.args = args;
        }
    }
}
