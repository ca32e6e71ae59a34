package app.core;

import android.os.Parcel;
import android.os.Parcelable;

// Stand-in for the Parcelable.Creator of Compose's parcelable snapshot states (kind 20: the int
// state): a state with the value read from the parcel.
@SuppressWarnings("rawtypes")
public final class IntStateCreator implements Parcelable.Creator {
    public final int kind;

    public IntStateCreator(int kind) {
        this.kind = kind;
    }

    @Override
    public Object createFromParcel(Parcel source) {
        return new ParcelableIntState(source.readInt());
    }

    @Override
    public Object[] newArray(int size) {
        return new ParcelableIntState[size];
    }
}
