package app.core;

// Stand-in for Compose runtime's MutableState under the name MutableStateHolder; see MutableState.
public interface MutableStateHolder extends MutableState {
}
