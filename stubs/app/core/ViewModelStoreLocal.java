package app.core;

import androidx.lifecycle.ViewModelStoreOwner;

// Stand-in for lifecycle-viewmodel-compose's LocalViewModelStoreOwner (renamed): the view-model
// store owner the composition gives (HostLocals: the activity that holds the host view), or null.
public final class ViewModelStoreLocal {
    private ViewModelStoreLocal() {
    }

    public static ViewModelStoreOwner currentViewModelStoreOwner(ComposerState composer) {
        Object owner = composer.consume(HostLocals.LOCAL_VIEW_MODEL_STORE_OWNER);
        return owner instanceof ViewModelStoreOwner ? (ViewModelStoreOwner) owner : null;
    }
}
