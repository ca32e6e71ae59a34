/*
 * Holds one PendingIntent, rejecting null at construction. It writes the intent to a Parcel as
 * field 1 between beginObjectHeader and finishObjectHeader. The offset returned by the first call
 * must be passed to the second to close the header.
 */
package app.core;

import android.app.PendingIntent;
import android.os.Parcel;
import android.os.Parcelable;

public final class PendingIntentHolder2 extends SafeParcelableBase {
    public static final Parcelable.Creator<PendingIntentHolder2> CREATOR = new ParcelCreator(24);
    public final PendingIntent pendingIntent;

    public PendingIntentHolder2(PendingIntent pendingIntent2) {
        pendingIntent2.getClass();
        this.pendingIntent = pendingIntent2;
    }

    @Override // android.os.Parcelable
    public final void writeToParcel(Parcel parcel, int i) {
        parcel.getClass();
        int beginObjectHeader = ParcelWriter.beginObjectHeader(parcel, 20293);
        ParcelWriter.writeParcelable(parcel, 1, this.pendingIntent, i);
        ParcelWriter.finishObjectHeader(parcel, beginObjectHeader);
    }
}
