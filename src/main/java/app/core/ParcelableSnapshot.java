/*
 * A Parcelable with no state of its own: CREATOR recreates instances, and writeToParcel opens and
 * closes an object header with nothing written between.
 */
package app.core;

import android.os.Parcel;
import android.os.Parcelable;

public final class ParcelableSnapshot extends SafeParcelableBase {
   public static final Parcelable.Creator<ParcelableSnapshot> CREATOR = new ParcelCreator(1);

   // Writes an empty object header.
   @Override
   public final void writeToParcel(Parcel parcel, int flags) {
      ParcelWriter.finishObjectHeader(parcel, ParcelWriter.beginObjectHeader(parcel, 20293));
   }
}
