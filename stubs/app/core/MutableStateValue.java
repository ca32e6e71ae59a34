package app.core;

// Stand-in for Compose runtime's MutableState under the name MutableStateValue; see MutableState.
public interface MutableStateValue extends MutableState {
}
