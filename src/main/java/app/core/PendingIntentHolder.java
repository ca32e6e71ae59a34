/*
 * Wraps a PendingIntent that the constructor requires to be non-null, so it can be written to a
 * Parcel: writeToParcel opens an object header, writes the intent as field 1 with the caller's
 * flags, then closes the header at the returned start position.
 */
package app.core;

import android.app.PendingIntent;
import android.os.Parcel;
import android.os.Parcelable;

public final class PendingIntentHolder extends SafeParcelableBase {
   public static final Parcelable.Creator<PendingIntentHolder> CREATOR = new ParcelCreator(29);
   public final PendingIntent pendingIntent;

   public PendingIntentHolder(PendingIntent pendingIntent) {
      java.util.Objects.requireNonNull(pendingIntent);
      this.pendingIntent = pendingIntent;
   }

   @Override
   public final void writeToParcel(Parcel parcel, int flags) {
      int start = ParcelWriter.beginObjectHeader(parcel, 20293);
      ParcelWriter.writeParcelable(parcel, 1, this.pendingIntent, flags);
      ParcelWriter.finishObjectHeader(parcel, start);
   }
}
