package app.core;

import java.util.ArrayList;
import java.util.List;

// Stand-in for Compose UI's DrawScope under the name DrawContext: the canvas size a draw lambda
// reads and drawLine as compiled callers call it (drawLine$default, the mask choosing the defaults
// of cap, path effect, alpha, color filter and blend mode). Nothing is drawn on this host: each line
// is kept, with its color, ends and stroke width, for whoever reads the drawing, and so is each
// drawn path (drawPath$default).
public class DrawContext {
    /** One drawn line: packed color and ends (EmptyContent.offset), stroke width in px. */
    public static final class Line {
        public final long color;
        public final long start;
        public final long end;
        public final float strokeWidth;

        Line(long color, long start, long end, float strokeWidth) {
            this.color = color;
            this.start = start;
            this.end = end;
            this.strokeWidth = strokeWidth;
        }
    }

    private final long size;
    public final List<Line> lines = new ArrayList<>();
    public final List<PathWrapper> paths = new ArrayList<>();

    public DrawContext(float width, float height) {
        this.size = SizeUtil.size(width, height);
    }

    public long getSize() {
        return size;
    }

    public static void drawLine(DrawContext scope, long color, long start, long end, float strokeWidth, int mask) {
        scope.lines.add(new Line(color, start, end, strokeWidth));
    }

    /** drawPath(path, brush, alpha, style) with the defaults mask: nothing is drawn, the path is kept. */
    public static void drawPath$default(DrawContext scope, PathWrapper path, Brush brush, float alpha, StrokeStyle style,
            int mask) {
        scope.paths.add(path);
    }
}
