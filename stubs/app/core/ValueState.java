package app.core;

// Stand-in for Compose runtime's MutableState under the name ValueState; see MutableState.
public interface ValueState extends MutableState {
}
