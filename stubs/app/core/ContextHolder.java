package app.core;

import android.content.Context;

// Stand-in for a renamed library holder of a Context; the settings panel passes one, holding
// LocalContext, as the vibration picker's tag (Marker).
public class ContextHolder implements Marker {
    public final Context context;

    public ContextHolder(Context context) {
        this.context = context;
    }
}
