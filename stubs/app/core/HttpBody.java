package app.core;

import android.os.Parcelable;

// Stand-in for Play services' SafeParcelable under the name HttpBody: what a parcelable's creator
// makes from marshalled bytes.
public interface HttpBody extends Parcelable {
}
