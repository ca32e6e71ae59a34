package app.core;

// Stand-in for Compose runtime's MutableState under the name MutableBooleanState; see MutableState.
public interface MutableBooleanState extends MutableState {
}
