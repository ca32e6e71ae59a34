package app.core;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelStore;
import androidx.lifecycle.viewmodel.CreationExtras;

// Stand-in for androidx.lifecycle's ViewModelProvider in the renamed form the code calls
// (get(class, key)): it hands the lookup to the real ViewModelProvider.
public final class ViewModelProvider {
    private final androidx.lifecycle.ViewModelProvider provider;

    public ViewModelProvider(ViewModelStore store, androidx.lifecycle.ViewModelProvider.Factory factory,
            CreationExtras extras) {
        this.provider = new androidx.lifecycle.ViewModelProvider(store, factory, extras);
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    public ViewModel get(ClassRef modelClass, String key) {
        return provider.get(key, (Class) modelClass.jClass);
    }
}
