package app.core;

import androidx.lifecycle.SavedStateHandle;
import androidx.savedstate.SavedStateRegistry;

// Stand-in for a view model's SavedStateHandle as the handles provider keeps it, under the name
// HandleEntry: the real handle and the provider that saves it.
public final class HandleEntry {
    public final SavedStateHandle handle;
    public final SavedStateRegistry.SavedStateProvider provider;

    public HandleEntry(SavedStateHandle handle) {
        this.handle = handle;
        this.provider = handle.savedStateProvider();
    }
}
