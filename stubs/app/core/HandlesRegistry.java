package app.core;

import java.util.LinkedHashMap;
import java.util.Map;

// Stand-in for androidx.lifecycle's SavedStateHandlesVM under the name HandlesRegistry: the view
// model, kept in the owner's ViewModelStore, holding each saved-state handle by its key.
public final class HandlesRegistry extends androidx.lifecycle.ViewModel {
    public final Map handles = new LinkedHashMap<String, HandleEntry>();
}
