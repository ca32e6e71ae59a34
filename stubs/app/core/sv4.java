package app.core;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Stands in for Play services' binder proxy base (obfuscated): a obtains a parcel headed with the
 * interface token, b sends it one way with the given transaction code and recycles it.
 */
public class sv4 {
    public final IBinder remote;
    public final String descriptor;

    public sv4(IBinder remote, String descriptor) {
        this.remote = remote;
        this.descriptor = descriptor;
    }

    public Parcel a() {
        Parcel parcel = Parcel.obtain();
        parcel.writeInterfaceToken(this.descriptor);
        return parcel;
    }

    public void b(Parcel parcel, int code) throws RemoteException {
        try {
            this.remote.transact(code, parcel, null, IBinder.FLAG_ONEWAY);
        } finally {
            parcel.recycle();
        }
    }
}
