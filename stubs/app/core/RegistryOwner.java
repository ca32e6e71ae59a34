package app.core;

import android.os.Bundle;

import androidx.savedstate.SavedStateRegistry;

// Stand-in for the SavedStateRegistry a saved-state provider reads from, under the name
// RegistryOwner: it hands over (once) the state restored under a key.
public final class RegistryOwner {
    private final SavedStateRegistry registry;

    public RegistryOwner(SavedStateRegistry registry) {
        this.registry = registry;
    }

    public Bundle consumeRestoredState(String key) {
        return registry.consumeRestoredStateForKey(key);
    }
}
