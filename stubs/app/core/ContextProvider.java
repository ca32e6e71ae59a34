package app.core;

import android.content.Context;

/**
 * Stands in for the Play services context supplier handed to a reporting client.
 */
public interface ContextProvider {
    Context getContext();
}
