package app.core;

// Stand-in for Compose runtime's MutableState under the name MutableValue; see MutableState.
public interface MutableValue extends MutableState {
}
