package app.core;

import android.os.IBinder;

/**
 * Stands in for Play services' binder proxy base (BaseProxy): the remote binder and the interface
 * descriptor written ahead of each call.
 */
public class RemoteProxy {
    public final IBinder remote;
    public final String descriptor;

    public RemoteProxy(IBinder remote, String descriptor) {
        this.remote = remote;
        this.descriptor = descriptor;
    }
}
