package app.core;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Stands in for Play services' parcel helper (obfuscated): c writes a parcelable after a 1, or
 * only a 0 for null.
 */
public final class gv4 {
    private gv4() {
    }

    public static void c(Parcel parcel, Parcelable value) {
        if (value == null) {
            parcel.writeInt(0);
            return;
        }
        parcel.writeInt(1);
        value.writeToParcel(parcel, 0);
    }
}
