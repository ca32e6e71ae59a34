package app.core;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Arrays;
import java.util.Objects;
import java.util.UUID;

/**
 * Stands in for the media player library's DRM scheme data: the scheme's UUID, its license server
 * URL, the MIME type and the init data, parcelable.
 */
public final class DrmScheme implements Parcelable {
    public static final Parcelable.Creator<DrmScheme> CREATOR = new Parcelable.Creator<DrmScheme>() {
        @Override
        public DrmScheme createFromParcel(Parcel parcel) {
            return new DrmScheme(new UUID(parcel.readLong(), parcel.readLong()), parcel.readString(),
                    parcel.readString(), parcel.createByteArray());
        }

        @Override
        public DrmScheme[] newArray(int size) {
            return new DrmScheme[size];
        }
    };

    public final UUID uuid;
    public final String licenseServerUrl;
    public final String mimeType;
    public final byte[] data;

    /**
     * Unlike the library, this constructor has no null check: a null uuid or mimeType is kept, not
     * rejected.
     */
    public DrmScheme(UUID uuid, String licenseServerUrl, String mimeType, byte[] data) {
        this.uuid = uuid;
        this.licenseServerUrl = licenseServerUrl;
        this.mimeType = mimeType;
        this.data = data;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeLong(this.uuid.getMostSignificantBits());
        parcel.writeLong(this.uuid.getLeastSignificantBits());
        parcel.writeString(this.licenseServerUrl);
        parcel.writeString(this.mimeType);
        parcel.writeByteArray(this.data);
    }

    @Override
    public boolean equals(Object other) {
        if (!(other instanceof DrmScheme)) {
            return false;
        }
        DrmScheme that = (DrmScheme) other;
        return this.uuid.equals(that.uuid) && Objects.equals(this.licenseServerUrl, that.licenseServerUrl)
                && Objects.equals(this.mimeType, that.mimeType) && Arrays.equals(this.data, that.data);
    }

    @Override
    public int hashCode() {
        // The hash values differ from the library's, whose chain starts from uuid's hash rather
        // than Objects.hash's seed.
        return Objects.hash(this.uuid, this.licenseServerUrl, this.mimeType) * 31 + Arrays.hashCode(this.data);
    }
}
