package app.core;

import android.os.Parcelable;

/**
 * Stands in for the parcelable request (obfuscated) TokenStore2 sends to the Play services
 * service; its fields are not in the code.
 */
public abstract class xm1 implements Parcelable {
}
