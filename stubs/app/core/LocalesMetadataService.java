package app.core;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

// Stand-in for appcompat's AppLocalesMetadataHolderService (renamed library class): never run,
// it only carries the manifest's autoStoreLocales meta-data.
public final class LocalesMetadataService extends Service {
    public static int initMarker = 0;

    @Override
    public IBinder onBind(Intent intent) {
        throw new UnsupportedOperationException();
    }
}
