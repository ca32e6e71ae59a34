package app.core;

import android.os.IBinder;

// Stand-in for Play services' MessengerCompat (renamed): the binder of a compat messenger.
public final class MessengerCompat {
    public final IBinder binder;

    public MessengerCompat(IBinder binder) {
        this.binder = binder;
    }
}
