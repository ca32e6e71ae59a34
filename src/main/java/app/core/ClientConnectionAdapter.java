/*
 * Forwards connection outcomes to the wrapped client. A failed connection passes its
 * ConnectionResult on through client.i.i, and a lost connection passes ConnectionResult.SUCCESS
 * the same way and then returns true.
 */
package app.core;

import android.os.Bundle;

import com.google.android.gms.common.internal.a_2;

public final class ClientConnectionAdapter extends ClientBase {
    public final a_2 client;

    public ClientConnectionAdapter(a_2 gmsClient, int i, Bundle bundle) {
        super(gmsClient, i, bundle);
        this.client = gmsClient;
    }

    @Override
    public final void onFailedConnection(ConnectionResult connectionResult) {
        this.client.i.i(connectionResult);
        System.currentTimeMillis();
    }

    @Override
    public final boolean onLostConnection() {
        this.client.i.i(ConnectionResult.SUCCESS);
        return true;
    }
}
