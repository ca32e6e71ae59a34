/*
 * Sets an Outline's shape from a path object when that object is a PathWrapper; any other type is
 * reported to Diagnostics and leaves the outline unchanged.
 */
package app.core;

import android.graphics.Outline;

public final class OutlineHelper {
    public static final OutlineHelper INSTANCE = new OutlineHelper();

    public final void setOutlinePath(Outline outline, r13 path) {
        if (path instanceof PathWrapper) {
            outline.setPath(((PathWrapper) path).path);
        } else {
            Diagnostics.report("Unable to obtain android.graphics.Path");
        }
    }
}
