package app.core;

// Stand-in for androidx.savedstate's SavedStateRegistry.SavedStateProvider under the name
// StateProvider (the real interface, extended).
public interface StateProvider extends androidx.savedstate.SavedStateRegistry.SavedStateProvider {
}
