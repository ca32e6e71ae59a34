package app.core;

import android.os.Bundle;
import android.os.Parcelable;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import kotlin.jvm.functions.Function0;

// Stand-in for Compose runtime-saveable's SaveableStateRegistry of a compose view: the values
// rememberSaveable restored from the saved state, and the providers it registered to save them
// again. The host view saves and restores it with the activity's instance state.
public final class SaveableRegistry {
    // Values and providers are kept in a list per key, in the order they were registered, as
    // rememberSaveable calls at sibling places share the composite key hash (as in Compose).
    private final Map<String, List<Object>> restored = new LinkedHashMap<>();
    private final Map<String, List<Function0<?>>> providers = new LinkedHashMap<>();

    /** The next value saved under key, taken once; null when none. */
    public Object consumeRestored(String key) {
        List<Object> values = restored.remove(key);
        if (values == null || values.isEmpty()) {
            return null;
        }
        if (values.size() > 1) {
            restored.put(key, new ArrayList<>(values.subList(1, values.size())));
        }
        return values.get(0);
    }

    public void register(String key, Function0<?> provider) {
        providers.computeIfAbsent(key, k -> new ArrayList<>()).add(provider);
    }

    public void unregister(String key, Function0<?> provider) {
        List<Function0<?>> list = providers.get(key);
        if (list != null) {
            list.remove(provider);
            if (list.isEmpty()) {
                providers.remove(key);
            }
        }
    }

    /** Saves what every provider answers that a Bundle can hold: a list per key. */
    public Bundle save() {
        Bundle bundle = new Bundle();
        for (Map.Entry<String, List<Function0<?>>> e : providers.entrySet()) {
            ArrayList<Object> values = new ArrayList<>();
            for (Function0<?> provider : e.getValue()) {
                Object value = provider.invoke();
                if (value != null && !(value instanceof Parcelable) && !(value instanceof Serializable)) {
                    throw new IllegalArgumentException(value + " cannot be saved using the current SaveableStateRegistry."
                            + " The default implementation only supports types which can be stored inside the Bundle.");
                }
                values.add(value);
            }
            // A lone provider's null is not saved; in a list it keeps the others' places.
            if (values.size() == 1 && values.get(0) == null) {
                continue;
            }
            bundle.putSerializable(e.getKey(), values);
        }
        return bundle;
    }

    @SuppressWarnings({"deprecation", "unchecked"})
    public void restore(Bundle bundle) {
        restored.clear();
        if (bundle != null) {
            for (String key : bundle.keySet()) {
                Object value = bundle.get(key);
                restored.put(key, value instanceof List ? new ArrayList<>((List<Object>) value) : new ArrayList<>(Collections.singletonList(value)));
            }
        }
    }
}
