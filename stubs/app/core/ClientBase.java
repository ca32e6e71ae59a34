package app.core;

import android.os.Bundle;

import com.google.android.gms.common.internal.a_2;

// Stand-in for Play services' BaseGmsClient connection task (renamed internal): the status code and
// resolution bundle of a finished connection, handed to the subclass as success, failure or loss.
public abstract class ClientBase {
    public final a_2 gmsClient;
    public final int statusCode;
    public final Bundle resolution;

    public ClientBase(a_2 gmsClient, int statusCode, Bundle resolution) {
        this.gmsClient = gmsClient;
        this.statusCode = statusCode;
        this.resolution = resolution;
    }

    public abstract void onFailedConnection(ConnectionResult connectionResult);

    public abstract boolean onLostConnection();
}
