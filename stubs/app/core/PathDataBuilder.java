package app.core;

import java.util.ArrayList;
import java.util.List;

// Stand-in for Compose UI's PathBuilder (vector path data): records the path commands as nodes
// (the command name and its arguments). Icons show as placeholders, so nothing draws them.
public final class PathDataBuilder {
    public final List<Object> nodes = new ArrayList<>();

    private PathDataBuilder add(String command, float... args) {
        nodes.add(new PathNode(command, args));
        return this;
    }

    public PathDataBuilder moveTo(float x, float y) { return add("M", x, y); }
    public PathDataBuilder lineTo(float x, float y) { return add("L", x, y); }
    public PathDataBuilder relativeLineTo(float dx, float dy) { return add("l", dx, dy); }
    public PathDataBuilder lineToRelative(float dx, float dy) { return add("l", dx, dy); }
    public PathDataBuilder horizontalLineTo(float x) { return add("H", x); }
    public PathDataBuilder horizontalLineToRelative(float dx) { return add("h", dx); }
    public PathDataBuilder relativeHorizontalTo(float dx) { return add("h", dx); }
    public PathDataBuilder verticalLineTo(float y) { return add("V", y); }
    public PathDataBuilder verticalTo(float y) { return add("V", y); }
    public PathDataBuilder verticalLineToRelative(float dy) { return add("v", dy); }
    public PathDataBuilder relativeVerticalLineTo(float dy) { return add("v", dy); }
    public PathDataBuilder curveTo(float x1, float y1, float x2, float y2, float x3, float y3) { return add("C", x1, y1, x2, y2, x3, y3); }
    public PathDataBuilder relativeCurveTo(float x1, float y1, float x2, float y2, float x3, float y3) { return add("c", x1, y1, x2, y2, x3, y3); }
    public PathDataBuilder curveToRelative(float x1, float y1, float x2, float y2, float x3, float y3) { return add("c", x1, y1, x2, y2, x3, y3); }
    public PathDataBuilder relativeReflectiveCurveTo(float x1, float y1, float x2, float y2) { return add("s", x1, y1, x2, y2); }
    public PathDataBuilder relativeReflectiveCurve(float x, float y) { return add("t", x, y); }
    public PathDataBuilder relativeQuadTo(float x1, float y1, float x2, float y2) { return add("q", x1, y1, x2, y2); }
    public PathDataBuilder reflectiveCurveTo(float x1, float y1, float x2, float y2) { return add("S", x1, y1, x2, y2); }
    public PathDataBuilder reflectiveCurveToRelative(float x1, float y1, float x2, float y2) { return add("s", x1, y1, x2, y2); }
    public PathDataBuilder close() { return add("Z"); }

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
