package app.core;

import android.os.IBinder;

/**
 * Stands in for the Play services service proxy a ParcelServiceClient connects to.
 */
public class ParcelServiceProxy extends RemoteProxy {
    public ParcelServiceProxy(IBinder remote, String descriptor) {
        super(remote, descriptor);
    }
}
