package app.core;

import android.os.Binder;
import android.os.Parcel;

/**
 * Stands in for the Play services status callback binder (obfuscated) a remote call hands the
 * service: the service answers with a status code, and the call's task source completes, with
 * null on status 0 and with an exception naming the status otherwise.
 */
public class zu4 extends Binder {
    public final TaskSource source;
    public final int kind;

    public zu4(TaskSource source, int kind) {
        this.source = source;
        this.kind = kind;
    }

    @Override
    protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) {
        int status = data.readInt();
        if (status == 0) {
            this.source.setResult(null);
        } else {
            this.source.setException(new IllegalStateException("status " + status));
        }
        return true;
    }
}
