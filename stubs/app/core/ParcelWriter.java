package app.core;

import android.os.Parcel;
import android.os.Parcelable;

// Stand-in for Play services' SafeParcelWriter (renamed): fields are written as (header, size,
// data) blocks inside an object block whose size is filled in when it is finished.
public final class ParcelWriter {
    private ParcelWriter() {
    }

    private static int beginBlock(Parcel parcel, int id) {
        parcel.writeInt(0xFFFF0000 | id);
        parcel.writeInt(0);
        return parcel.dataPosition();
    }

    private static void finishBlock(Parcel parcel, int start) {
        int end = parcel.dataPosition();
        parcel.setDataPosition(start - 4);
        parcel.writeInt(end - start);
        parcel.setDataPosition(end);
    }

    public static int beginObjectHeader(Parcel parcel, int id) {
        return beginBlock(parcel, id);
    }

    public static void finishObjectHeader(Parcel parcel, int start) {
        finishBlock(parcel, start);
    }

    public static void writeParcelable(Parcel parcel, int id, Parcelable value, int flags) {
        if (value == null) {
            return;
        }
        int start = beginBlock(parcel, id);
        value.writeToParcel(parcel, flags);
        finishBlock(parcel, start);
    }
}
