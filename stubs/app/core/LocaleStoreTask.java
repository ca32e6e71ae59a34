package app.core;

import android.app.LocaleManager;
import android.content.Context;
import android.os.Build;
import android.os.LocaleList;

// Stand-in for appcompat's store tasks of AppCompatDelegate (merged lambda class, renamed): kind 0
// hands the stored locales to the system's LocaleManager once (API 33 and later); kind 1 stores
// the requested locales and marks them applied.
public final class LocaleStoreTask implements Runnable {
    public final Context context;
    public final int kind;

    public LocaleStoreTask(Context context, int kind) {
        this.context = context;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (kind == 0) {
            if (Build.VERSION.SDK_INT >= 33) {
                LocaleManager manager = context.getSystemService(LocaleManager.class);
                String stored = LocaleStorage.read(context);
                if (manager != null && !stored.isEmpty() && manager.getApplicationLocales().isEmpty()) {
                    manager.setApplicationLocales(LocaleList.forLanguageTags(stored));
                }
            }
            LocaleDelegate.storeScheduled = true;
            return;
        }
        synchronized (LocaleDelegate.localeLock) {
            AppLocales requested = LocaleDelegate.requestedLocales;
            if (requested != null && !requested.equals(LocaleDelegate.appliedLocales)) {
                LocaleStorage.write(context, requested.asString());
                LocaleDelegate.appliedLocales = requested;
            }
        }
    }
}
