/*
 * Parcelable with no fields: writeToParcel writes only an opening and a closing object header, so
 * the parcel carries no payload.
 */
package app.core;

import android.os.Parcel;
import android.os.Parcelable;

public final class EmptyParcelable extends SafeParcelableBase {
    public static final Parcelable.Creator<EmptyParcelable> CREATOR = new ParcelCreator(2);

    public EmptyParcelable() {
    }

    @Override
    public final void writeToParcel(Parcel dest, int i) {
        dest.getClass();
        int poll = ParcelWriter.beginObjectHeader(dest, 20293);
        ParcelWriter.finishObjectHeader(dest, poll);
    }
}
