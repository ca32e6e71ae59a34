package app.core;

import android.graphics.PathMeasure;

// Stand-in for Compose UI's AndroidPathMeasure: the platform PathMeasure, and getSegment adding
// the segment between two distances to a path (starting it with a move).
public final class PathMeasureWrapper {
    public final PathMeasure measure;

    public PathMeasureWrapper(PathMeasure measure) {
        this.measure = measure;
    }

    public boolean getSegment(float startDistance, float stopDistance, PathWrapper destination) {
        return measure.getSegment(startDistance, stopDistance, destination.path, true);
    }
}
