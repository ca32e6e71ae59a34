package app.core;

import android.content.Context;

// Stand-in for a renamed library holder of a Context.
public class ContextHolder {
    public final Context context;

    public ContextHolder(Context context) {
        this.context = context;
    }
}
