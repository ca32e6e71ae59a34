package app.core;

import androidx.lifecycle.HasDefaultViewModelProviderFactory;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStoreOwner;
import androidx.lifecycle.viewmodel.CreationExtras;

// Stand-in for Compose runtime's Updater.set under the name ViewModelKeyHelper; see NodeSetters.
// The code also names lifecycle-viewmodel-compose's viewModel() so: the owner's view model of the
// class (under key when given), made by the owner's default factory with the extras.
public final class ViewModelKeyHelper {
    public static void set(ComposerState composer, Object setter, Object value) {
        NodeSetters.set(composer, setter, value);
    }

    @SuppressWarnings("unchecked")
    public static ViewModel viewModel(ClassRef modelClass, ViewModelStoreOwner owner, String key, CreationExtras extras, ComposerState composer) {
        ViewModelProvider.Factory factory = owner instanceof HasDefaultViewModelProviderFactory
                ? ((HasDefaultViewModelProviderFactory) owner).getDefaultViewModelProviderFactory()
                : new ViewModelProvider.NewInstanceFactory();
        ViewModelProvider provider = new ViewModelProvider(owner.getViewModelStore(), factory, extras);
        Class<ViewModel> jClass = (Class<ViewModel>) modelClass.jClass;
        return key != null ? provider.get(key, jClass) : provider.get(jClass);
    }

    private ViewModelKeyHelper() {
    }
}
