package app.core;

import android.os.IBinder;

/**
 * Stands in for Play services' IIdentityCredentialService proxy: the remote binder calls go to.
 */
public class CredentialServiceProxy {
    public final IBinder remote;

    public CredentialServiceProxy(IBinder remote) {
        this.remote = remote;
    }
}
