/*
 * Replays path nodes into the target's platform path, tracking the current point, the subpath
 * start and the last control point for smooth curves.
 */
package app.core;

import android.graphics.Path;
import java.util.List;

// Stand-in for Compose UI graphics' List<PathNode>.toPath(target): replays vector path commands
// (VectorPathBuilder's nodes: M L H V C S Q T Z and their relative forms) into the platform path of
// target, after clearing it (its fill type is kept).
public final class PathBuilder {
    private PathBuilder() {
    }

    public static PathWrapper build(List nodes, PathWrapper target) {
        Path path = target.path;
        Path.FillType fillType = path.getFillType();
        path.rewind();
        path.setFillType(fillType);
        float x = 0f, y = 0f, startX = 0f, startY = 0f, ctrlX = 0f, ctrlY = 0f;
        char previous = 0;
        for (Object item : nodes) {
            VectorPathBuilder.PathNode node = (VectorPathBuilder.PathNode) item;
            char c = node.command.charAt(0);
            float[] a = node.args;
            boolean relative = Character.isLowerCase(c);
            float ox = relative ? x : 0f, oy = relative ? y : 0f;
            switch (Character.toUpperCase(c)) {
                case 'M':
                    x = ox + a[0]; y = oy + a[1]; startX = x; startY = y;
                    path.moveTo(x, y);
                    break;
                case 'L':
                    x = ox + a[0]; y = oy + a[1];
                    path.lineTo(x, y);
                    break;
                case 'H':
                    x = ox + a[0];
                    path.lineTo(x, y);
                    break;
                case 'V':
                    y = (relative ? y : 0f) + a[0];
                    path.lineTo(x, y);
                    break;
                case 'C':
                    path.cubicTo(ox + a[0], oy + a[1], ox + a[2], oy + a[3], ox + a[4], oy + a[5]);
                    ctrlX = ox + a[2]; ctrlY = oy + a[3]; x = ox + a[4]; y = oy + a[5];
                    break;
                case 'S': {
                    boolean follows = "CS".indexOf(Character.toUpperCase(previous)) >= 0;
                    float x1 = follows ? 2 * x - ctrlX : x, y1 = follows ? 2 * y - ctrlY : y;
                    path.cubicTo(x1, y1, ox + a[0], oy + a[1], ox + a[2], oy + a[3]);
                    ctrlX = ox + a[0]; ctrlY = oy + a[1]; x = ox + a[2]; y = oy + a[3];
                    break;
                }
                case 'Q':
                    path.quadTo(ox + a[0], oy + a[1], ox + a[2], oy + a[3]);
                    ctrlX = ox + a[0]; ctrlY = oy + a[1]; x = ox + a[2]; y = oy + a[3];
                    break;
                case 'T': {
                    boolean follows = "QT".indexOf(Character.toUpperCase(previous)) >= 0;
                    ctrlX = follows ? 2 * x - ctrlX : x; ctrlY = follows ? 2 * y - ctrlY : y;
                    x = ox + a[0]; y = oy + a[1];
                    path.quadTo(ctrlX, ctrlY, x, y);
                    break;
                }
                case 'Z':
                    path.close();
                    x = startX; y = startY;
                    break;
                default:
                    // Arc commands (A, a) throw here, while Compose's toPath draws them.
                    throw new IllegalArgumentException("Unknown path command " + node.command);
            }
            previous = c;
        }
        return target;
    }
}
