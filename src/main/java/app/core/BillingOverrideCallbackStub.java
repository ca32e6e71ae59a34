/*
 * Binder stub for a billing override callback: transaction code 1 reads one int request id and
 * hands it to the wrapped OverrideCallback, and every other code returns false so the transaction
 * is not handled here.
 */
package app.core;

import android.os.Parcel;

public final class BillingOverrideCallbackStub extends BaseBinderStub {
    public final OverrideCallback callback;

    public BillingOverrideCallbackStub(OverrideCallback callback) {
        super("com.google.android.apps.play.billingtestcompanion.aidl.IBillingOverrideServiceCallback", 3);
        this.callback = callback;
    }

    /* Transaction code 1 carries a single int that is passed to the callback. */
    @Override
    public boolean onTransact(int code, Parcel data, Parcel reply) {
        if (code != 1) {
            return false;
        }
        int requestId = data.readInt();
        // Reading of the parcel is finished before the callback runs, so the callback only sees
        // the id that was already extracted.
        BaseBinderStub.finishReading(data);
        callback.onResult(requestId);
        return true;
    }

}
