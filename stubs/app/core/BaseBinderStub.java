package app.core;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

// Stand-in for Play services' AIDL stub base (renamed): a Binder for one interface descriptor
// that checks the caller's interface token and hands each transaction to onTransact(code, data,
// reply).
public abstract class BaseBinderStub extends Binder implements IInterface {
    private final String descriptor;

    protected BaseBinderStub(String descriptor, int kind) {
        this.descriptor = descriptor;
        attachInterface(this, descriptor);
    }

    /** Handles one transaction; false leaves it unhandled. */
    public abstract boolean onTransact(int code, Parcel data, Parcel reply);

    @Override
    protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        if (code > IBinder.LAST_CALL_TRANSACTION) {
            return super.onTransact(code, data, reply, flags);
        }
        data.enforceInterface(descriptor);
        return onTransact(code, data, reply);
    }

    @Override
    public IBinder asBinder() {
        return this;
    }

    /** Checks that the whole request was read. */
    public static void finishReading(Parcel data) {
        if (data.dataAvail() > 0) {
            throw new IllegalStateException("Parcel data not fully consumed, unread size: " + data.dataAvail());
        }
    }
}
