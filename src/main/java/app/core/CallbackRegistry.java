package app.core;

import java.util.ArrayList;
import java.util.List;

/** The callbacks a screen's effect registers while it is shown (see RegisteredCallback). */
public final class CallbackRegistry {
    public final List<RegisteredCallback> callbacks = new ArrayList<>();

    public void add(RegisteredCallback callback) {
        callbacks.add(callback);
    }

    public void remove(RegisteredCallback callback) {
        callbacks.remove(callback);
    }
}
