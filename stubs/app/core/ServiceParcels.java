package app.core;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Stands in for Play services' parcel helper (writeTypedObject): a parcelable written with its
 * presence flag.
 */
public final class ServiceParcels {
    public static int loaded;

    private ServiceParcels() {
    }

    public static void writeTyped(Parcel parcel, Parcelable value) {
        if (value == null) {
            parcel.writeInt(0);
        } else {
            parcel.writeInt(1);
            value.writeToParcel(parcel, 0);
        }
    }
}
