package app.core;

// Stand-in for Compose runtime's MutableFloatState under the name FloatState: a mutable state
// holding a float (SnapshotMutableState is one).
public interface FloatState extends MutableState {
    default float getFloatValue() {
        return ((Number) getValue()).floatValue();
    }

    default void setFloatValue(float value) {
        setValue(value);
    }
}
