package app.core;

// Stand-in for Compose runtime's MutableState under the name MutableStateValue; see MutableState.
// It is a WritableState too: BrowserHelpers hands one to ActionTask's WritableState constructor
// (kind 11, copy link).
public interface MutableStateValue extends MutableState, WritableState {
}
