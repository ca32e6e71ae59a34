package app.core;

import android.os.Parcelable;

// Stand-in for Play services' AbstractSafeParcelable (renamed): a Parcelable with no contents flags.
public abstract class SafeParcelableBase implements Parcelable {
    @Override
    public int describeContents() {
        return 0;
    }
}
