package app.core;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Stands in for the media player library's parcel creators, by index; index 20 makes DRM scheme
 * lists (DrmSchemes).
 */
public final class IndexedCreator implements Parcelable.Creator<DrmSchemes> {
    public final int index;

    public IndexedCreator(int index) {
        this.index = index;
    }

    @Override
    public DrmSchemes createFromParcel(Parcel parcel) {
        return new DrmSchemes(parcel);
    }

    @Override
    public DrmSchemes[] newArray(int size) {
        return new DrmSchemes[size];
    }
}
