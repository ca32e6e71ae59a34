package app.core;

// Stand-in for Compose foundation's ScrollState under the name ToggleStateValue: the scroll
// position (primary) and its maximum (secondary), in pixels, as states.
public final class ToggleStateValue {
    /** An int state. */
    public static final class IntValue {
        private final SnapshotMutableState state;

        IntValue(int initial) {
            state = new SnapshotMutableState(initial, null);
        }

        public int getValue() {
            return (Integer) state.getValue();
        }

        public void setValue(int value) {
            state.setValue(value);
        }
    }

    public final IntValue primary;
    public final IntValue secondary = new IntValue(Integer.MAX_VALUE);

    public ToggleStateValue(int initial) {
        primary = new IntValue(initial);
    }
}
