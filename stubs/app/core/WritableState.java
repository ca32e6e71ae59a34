package app.core;

// Stand-in for Compose runtime's MutableState under the name WritableState; see MutableState.
public interface WritableState extends MutableState {
}
