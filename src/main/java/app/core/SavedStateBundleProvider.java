/*
 * Builds the saved-state bundle for a set of handles and restores it once. restoreState takes the
 * registry owner's bundle under a fixed key and merges it over any bundle restored earlier. It
 * then sets a flag so later calls do nothing until saveState runs. saveState starts from that
 * restored bundle and adds each registered handle's current bundle under its key, so handle data
 * replaces restored data with the same key. The handles registry is created lazily from the source
 * on first access.
 */
package app.core;

import android.os.Bundle;

import java.util.Map;
import java.util.Set;

public final class SavedStateBundleProvider implements StateProvider {
    public final LazyHolder handlesHolder;
    public final RegistryOwner registryOwner;
    public boolean restored;
    /**
     * Copied first into each saved bundle, so entries for handles not registered at save time are
     * carried forward.
     */
    public Bundle restoredState;

    public SavedStateBundleProvider(RegistryOwner registryOwner, HandlesSource handlesSource) {
        registryOwner.getClass();
        this.registryOwner = registryOwner;
        HandlesInitializer initializer = new HandlesInitializer(1, handlesSource);
        this.handlesHolder = new LazyHolder(initializer);
    }

    @Override
    public final Bundle saveState() {
        Bundle state = new Bundle();
        Bundle restoredState = this.restoredState;
        if (restoredState != null) {
            state.putAll(restoredState);
        }

        // Add each handle's saved state unless it is empty.
        for (Map.Entry entry : (Set<Map.Entry>) ((HandlesRegistry)this.handlesHolder.getValue()).handles.entrySet()) {
            String key = (String)entry.getKey();
            Bundle handleState = ((HandleEntry)entry.getValue()).provider.saveState();
            if (!EqualityUtils.areEqual(handleState, Bundle.EMPTY)) {
                state.putBundle(key, handleState);
            }
        }

        // Clearing the flag allows the next restoreState call to consume restored data again.
        this.restored = false;
        return state;
    }

    public final void restoreState() {
        if (!this.restored) {
            Bundle consumed = this.registryOwner.consumeRestoredState("androidx.lifecycle.internal.SavedStateHandlesProvider");
            Bundle merged = new Bundle();
            Bundle previous = this.restoredState;
            if (previous != null) {
                merged.putAll(previous);
            }

            if (consumed != null) {
                // consumed is merged after previous, so its values win for keys present in both.
                merged.putAll(consumed);
            }

            this.restoredState = merged;
            this.restored = true;
            // Reading the lazy holder here creates the handles registry once restored state is in
            // place.
            HandlesRegistry registry = (HandlesRegistry)this.handlesHolder.getValue();
        }
    }
}
