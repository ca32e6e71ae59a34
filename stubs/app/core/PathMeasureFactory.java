package app.core;

import android.graphics.PathMeasure;
import kotlin.jvm.functions.Function0;

// Stand-in for the lazy initializer of a vector path's PathMeasure (Compose's PathMeasure()):
// a new measure over no path.
public final class PathMeasureFactory implements Function0<PathMeasureWrapper> {
    public static final PathMeasureFactory INSTANCE = new PathMeasureFactory();

    private PathMeasureFactory() {
    }

    @Override
    public PathMeasureWrapper invoke() {
        return new PathMeasureWrapper(new PathMeasure());
    }
}
