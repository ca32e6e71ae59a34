/*
 * Wraps another SeekResolver so that its animation starts delay time units later. Before the delay
 * ends it holds the start state; afterwards it forwards each query with the play time shifted back
 * by delay. Equality and hashing combine both fields, so two wrappers with equal playback and
 * delay compare equal.
 */
package app.core;

import kotlin.jvm.internal.Intrinsics;

public final class DelayedTransition implements SeekResolver {
    public final SeekResolver playback;
    public final long delay;

    public DelayedTransition(SeekResolver playback, long delay) {
        this.playback = playback;
        this.delay = delay;
    }

    @Override
    public final boolean isEndless() {
        return this.playback.isEndless();
    }

    @Override
    public final long durationNanos(VectorValue initialValue, VectorValue targetValue, VectorValue initialVelocity) {
        long delay = this.delay;
        // The total length is the wrapped duration plus the delay; for example, 300 with a delay
        // of 100 gives 400.
        return this.playback.durationNanos(initialValue, targetValue, initialVelocity) + delay;
    }

    @Override
    public final VectorValue valueAt(long playTime, VectorValue initialValue, VectorValue targetValue, VectorValue initialVelocity) {
        long delay = this.delay;
        // During the delay the value stays at initialValue. From playTime == delay on, the wrapped
        // resolver sees time starting at 0; for example, playTime 150 with delay 100 asks it for
        // 50.
        if (playTime < delay) {
            return initialValue;
        }
        return this.playback.valueAt(playTime - delay, initialValue, targetValue, initialVelocity);
    }

    @Override
    public final boolean equals(Object obj) {
        if (!(obj instanceof DelayedTransition)) {
            return false;
        }
        DelayedTransition delayedTransition = (DelayedTransition) obj;
        return delayedTransition.delay == this.delay && Intrinsics.areEqual(delayedTransition.playback, this.playback);
    }

    @Override
    public final int hashCode() {
        return Long.hashCode(this.delay) + (this.playback.hashCode() * 31);
    }

    @Override
    public final VectorValue velocityAt(long playTime, VectorValue initialValue, VectorValue targetValue, VectorValue initialVelocity) {
        long delay = this.delay;
        // Velocity likewise stays at initialVelocity until the delay has passed.
        if (playTime < delay) {
            return initialVelocity;
        }
        return this.playback.velocityAt(playTime - delay, initialValue, targetValue, initialVelocity);
    }
}
