package app.core;

import android.os.Bundle;

import androidx.savedstate.SavedStateRegistry;

// Stand-in for appcompat's saved-state provider (renamed library class) registered under
// "androidx:appcompat": the delegate keeps no state of its own here, so it saves an empty bundle.
public final class SavedStateProvider implements SavedStateRegistry.SavedStateProvider {
    public final BaseActivity activity;

    public SavedStateProvider(BaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public Bundle saveState() {
        return new Bundle();
    }
}
