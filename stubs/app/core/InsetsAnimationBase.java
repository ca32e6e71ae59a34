package app.core;

import android.view.animation.Interpolator;

// Stand-in for androidx.core's WindowInsetsAnimationCompat.Impl (package-private there) under the
// name InsetsAnimationBase: an insets animation's interpolator, duration and fraction; c is
// setFraction.
public class InsetsAnimationBase {
    public final Interpolator interpolator;
    public final long durationMillis;
    public float fraction;

    public InsetsAnimationBase(Interpolator interpolator, long durationMillis) {
        this.interpolator = interpolator;
        this.durationMillis = durationMillis;
    }

    public long getDurationMillis() {
        return durationMillis;
    }

    public void c(float fraction) {
        this.fraction = fraction;
    }
}
