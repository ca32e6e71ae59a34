package app.core;

import android.content.Context;

// Stand-in for a renamed Play services client built from a context and its configuration.
public class ServiceClient {
    public final Context context;
    public final ServiceConfig config;

    public ServiceClient(Context context, ServiceConfig config) {
        this.context = context;
        this.config = config;
    }
}
