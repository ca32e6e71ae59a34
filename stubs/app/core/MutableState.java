package app.core;

// Stand-in for Compose runtime's MutableState, as the app's Java code names it. The other names
// the code gives the same thing (WritableState, MutableValue, MutableBooleanState, ...) extend it;
// SnapshotMutableState implements them all.
public interface MutableState extends StateValue, androidx.compose.runtime.MutableState<Object> {
    @Override
    void setValue(Object value);
}
