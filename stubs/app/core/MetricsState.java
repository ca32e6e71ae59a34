package app.core;

// Stand-in for the state of a ranged Compose control (a slider's or progress bar's range info)
// under the name MetricsState: its range, with the bounds, the current value and the target the
// value is moving to.
public final class MetricsState {
    /** The range: min and max bounds, the current value and the target value. */
    public static final class Range {
        private final float min;
        private final float max;
        private float current;
        private float target;

        public Range(float min, float max, float current) {
            this.min = min;
            this.max = max;
            this.current = current;
            this.target = current;
        }

        public float getMin() {
            return min;
        }

        public float getMax() {
            return max;
        }

        public float getCurrent() {
            return current;
        }

        public float getTarget() {
            return target;
        }

        /** Moves toward value: the target at once, and the current value too (nothing animates here). */
        public void moveTo(float value) {
            target = Math.max(min, Math.min(max, value));
            current = target;
        }
    }

    public final Range range;

    public MetricsState(Range range) {
        this.range = range;
    }
}
