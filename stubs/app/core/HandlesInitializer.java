package app.core;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import kotlin.jvm.functions.Function0;

// Stand-in for the initializer of androidx.lifecycle's SavedStateHandlesProvider (kind 1) under
// the name HandlesInitializer: the owner's handles registry, from its ViewModelStore.
public final class HandlesInitializer implements Function0<Object> {
    /**
     * The kind passed in is stored but never read here; only the source's ViewModelStore is used.
     */
    private final int kind;
    private final HandlesSource source;

    public HandlesInitializer(int kind, HandlesSource source) {
        this.kind = kind;
        this.source = source;
    }

    @Override
    public Object invoke() {
        ViewModelProvider.Factory factory = new ViewModelProvider.Factory() {
            @Override
            @SuppressWarnings("unchecked")
            public <T extends ViewModel> T create(Class<T> modelClass) {
                return (T) new HandlesRegistry();
            }
        };
        return new ViewModelProvider(source.getViewModelStore(), factory)
                .get("androidx.lifecycle.internal.SavedStateHandlesVM", HandlesRegistry.class);
    }
}
