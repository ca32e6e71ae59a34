package app.core;

import android.os.Bundle;
import android.os.Parcelable;

import java.io.Serializable;
import java.util.LinkedHashMap;
import java.util.Map;

import kotlin.jvm.functions.Function0;

// Stand-in for Compose runtime-saveable's SaveableStateRegistry of a compose view: the values
// rememberSaveable restored from the saved state, and the providers it registered to save them
// again. The host view saves and restores it with the activity's instance state.
public final class SaveableRegistry {
    private final Map<String, Object> restored = new LinkedHashMap<>();
    private final Map<String, Function0<?>> providers = new LinkedHashMap<>();

    /** The value saved under key, taken once; null when none. */
    public Object consumeRestored(String key) {
        return restored.remove(key);
    }

    public void register(String key, Function0<?> provider) {
        providers.put(key, provider);
    }

    public void unregister(String key, Function0<?> provider) {
        providers.remove(key, provider);
    }

    /** Saves what every provider answers that a Bundle can hold. */
    public Bundle save() {
        Bundle bundle = new Bundle();
        for (Map.Entry<String, Function0<?>> e : providers.entrySet()) {
            Object value = e.getValue().invoke();
            if (value == null) {
                continue;
            }
            if (value instanceof Parcelable) {
                bundle.putParcelable(e.getKey(), (Parcelable) value);
            } else if (value instanceof Serializable) {
                bundle.putSerializable(e.getKey(), (Serializable) value);
            } else {
                throw new IllegalArgumentException(value + " cannot be saved using the current SaveableStateRegistry."
                        + " The default implementation only supports types which can be stored inside the Bundle.");
            }
        }
        return bundle;
    }

    @SuppressWarnings("deprecation")
    public void restore(Bundle bundle) {
        restored.clear();
        if (bundle != null) {
            for (String key : bundle.keySet()) {
                restored.put(key, bundle.get(key));
            }
        }
    }
}
