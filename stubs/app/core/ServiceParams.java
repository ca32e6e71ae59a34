package app.core;

import android.os.Parcelable;

/**
 * Stands in for the Play services request parcelable TaskDispatcher's default role sends.
 */
public interface ServiceParams extends Parcelable {
}
