package app.core;

// Stand-in for Compose animation's VectorizedAnimationSpec under the name SeekResolver: an
// animation as a function of play time (nanoseconds) from an initial value and velocity toward a
// target: whether it never ends, how long it runs, and its value and velocity at a time. The
// stand-in runs no animations; DelayedTransition is one.
public interface SeekResolver {
    boolean isEndless();

    long durationNanos(VectorValue initialValue, VectorValue targetValue, VectorValue initialVelocity);

    VectorValue valueAt(long playTime, VectorValue initialValue, VectorValue targetValue, VectorValue initialVelocity);

    VectorValue velocityAt(long playTime, VectorValue initialValue, VectorValue targetValue, VectorValue initialVelocity);
}
