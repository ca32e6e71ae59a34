/*
 * Rebuilds one of four parcelables, chosen by kind; only field 1 of kinds 24 and 29 is read, as a
 * PendingIntent.
 */
package app.core;

import android.app.PendingIntent;
import android.os.Parcel;
import android.os.Parcelable;

// Stand-in for the Play services creators of these parcelables (a merged class: kind picks the
// type): 1 ParcelableSnapshot, 2 EmptyParcelable, 24 PendingIntentHolder2, 29 PendingIntentHolder.
public final class ParcelCreator implements Parcelable.Creator {
    public final int kind;

    public ParcelCreator(int kind) {
        this.kind = kind;
    }

    @Override
    public Object createFromParcel(Parcel parcel) {
        int end = ParcelReader.validateObjectHeader(parcel);
        PendingIntent pendingIntent = null;
        while (parcel.dataPosition() < end) {
            int header = ParcelReader.readHeader(parcel);
            if (ParcelReader.fieldId(header) == 1 && (kind == 24 || kind == 29)) {
                pendingIntent = (PendingIntent) ParcelReader.createParcelable(parcel, header, PendingIntent.CREATOR);
            } else {
                ParcelReader.skip(parcel, header);
            }
        }
        if (parcel.dataPosition() != end) {
            // SafeParcelReader throws its ParseException for an overread; this stub throws
            // IllegalArgumentException instead.
            throw new IllegalArgumentException("Overread allowed size end=" + end);
        }
        switch (kind) {
            case 1:
                return new ParcelableSnapshot();
            case 2:
                return new EmptyParcelable();
            case 24:
                return new PendingIntentHolder2(pendingIntent);
            case 29:
                return new PendingIntentHolder(pendingIntent);
            default:
                throw new IllegalStateException("Unknown kind " + kind);
        }
    }

    @Override
    public Object[] newArray(int size) {
        switch (kind) {
            case 1:
                return new ParcelableSnapshot[size];
            case 2:
                return new EmptyParcelable[size];
            case 24:
                return new PendingIntentHolder2[size];
            case 29:
                return new PendingIntentHolder[size];
            default:
                throw new IllegalStateException("Unknown kind " + kind);
        }
    }
}
