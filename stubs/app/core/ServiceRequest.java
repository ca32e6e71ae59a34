package app.core;

import android.os.Parcelable;

/**
 * Stands in for the Play services request parcelable TaskDispatcher's role 13 sends.
 */
public interface ServiceRequest extends Parcelable {
}
