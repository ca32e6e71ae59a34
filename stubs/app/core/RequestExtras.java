package app.core;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Stands in for the Play services parcelable of a credential request's call options.
 */
public final class RequestExtras implements Parcelable {
    public final CallOptions options;
    public boolean enabled;

    public RequestExtras(CallOptions options, boolean enabled) {
        this.options = options;
        this.enabled = enabled;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.options.first);
        dest.writeInt(this.options.second);
        dest.writeInt(this.options.flags);
        dest.writeInt(this.options.enabled ? 1 : 0);
        dest.writeInt(this.enabled ? 1 : 0);
    }
}
