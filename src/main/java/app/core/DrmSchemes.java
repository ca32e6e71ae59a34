/*
 * Holds a DRM scheme type with an array of scheme data kept in the order set by its own compare.
 * It is Parcelable, writing the type and then the array. Equality compares the type and the arrays
 * element by element, and the hash code is computed once and cached.
 */
package app.core;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Arrays;
import java.util.Comparator;
import java.util.Objects;
import java.util.UUID;

public final class DrmSchemes
implements Comparator,
Parcelable {
    public static final Parcelable.Creator<DrmSchemes> CREATOR = new IndexedCreator(20);
    public final int schemeDataCount;
    public final DrmScheme[] schemeDatas;
    public final String schemeType;
    public int cachedHashCode;

    /**
     * Arrays.sort reorders in place, so copy=true clones the array first and the caller's array
     * keeps its order; with copy=false the given array itself is sorted and held.
     */
    public DrmSchemes(String schemeType, boolean copy, DrmScheme ... schemeDatas) {
        this.schemeType = schemeType;
        schemeDatas = copy ? (DrmScheme[])schemeDatas.clone() : schemeDatas;
        this.schemeDatas = schemeDatas;
        this.schemeDataCount = schemeDatas.length;
        Arrays.sort(schemeDatas, this);
    }

    /**
     * No sort here: the array is used in the order read, which matches writeToParcel's output from
     * an already sorted instance.
     */
    public DrmSchemes(Parcel parcel) {
        this.schemeType = parcel.readString();
        Parcelable.Creator<DrmScheme> creator = DrmScheme.CREATOR;
        DrmScheme[] schemes = parcel.createTypedArray(creator);
        int sdkInt = PlatformInfo.sdkInt;
        this.schemeDatas = schemes;
        this.schemeDataCount = this.schemeDatas.length;
    }

    /**
     * Returns this when the type is unchanged; otherwise the new instance shares this array
     * without copying, and sorting an already sorted array leaves its order as is.
     */
    public final DrmSchemes withSchemeType(String schemeType) {
        int sdkInt = PlatformInfo.sdkInt;
        if (Objects.equals(this.schemeType, schemeType)) {
            return this;
        }
        return new DrmSchemes(schemeType, false, this.schemeDatas);
    }

    @Override
    public final int compare(Object first, Object second) {
        DrmScheme firstScheme = (DrmScheme)first;
        DrmScheme secondScheme = (DrmScheme)second;
        UUID commonUuid = DrmConstants.COMMON_UUID;
        if (commonUuid.equals(firstScheme.uuid)) {
            if (commonUuid.equals(secondScheme.uuid)) {
                return 0;
            }
            return 1;
        }
        return firstScheme.uuid.compareTo(secondScheme.uuid);
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (other == null || DrmSchemes.class != other.getClass()) {
            return false;
        }
        DrmSchemes schemes = (DrmSchemes)other;
        String otherSchemeType = schemes.schemeType;
        int sdkInt = PlatformInfo.sdkInt;
        if (Objects.equals(this.schemeType, otherSchemeType) && Arrays.equals(this.schemeDatas, schemes.schemeDatas)) {
            return true;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        int hash;
        // A zero cache means not yet computed, so a hash that truly equals 0 is recomputed on each
        // call, with the same result.
        if (this.cachedHashCode == 0) {
            String schemeType = this.schemeType;
            hash = (schemeType == null ? 0 : schemeType.hashCode()) * 31 + Arrays.hashCode(this.schemeDatas);
            this.cachedHashCode = hash;
        }
        return this.cachedHashCode;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        parcel.writeString(this.schemeType);
        parcel.writeTypedArray(this.schemeDatas, 0);
    }
}
