package app.core;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Stands in for Play services' parcel helper of the identity-credentials service: a typed
 * parcelable written with its presence flag.
 */
public final class CredentialParcels {
    public static int loaded;

    private CredentialParcels() {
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
