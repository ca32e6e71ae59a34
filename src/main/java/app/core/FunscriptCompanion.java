/*
 * Lazily creates the single RecordingManager with double-checked locking on this companion. Later
 * calls return the stored instance, whatever context they pass.
 */
package app.core;

import android.content.Context;

/**
 * Companion of RecordingManager: hands out the one recorder of the app.
 */
public final class FunscriptCompanion {
    public final RecordingManager getInstance(Context context) {
        RecordingManager instance = RecordingManager.INSTANCE;
        if (instance == null) {
            synchronized (this) {
                instance = RecordingManager.INSTANCE;
                if (instance == null) {
                    // Keeping the application context means the shared recorder holds no reference
                    // to the caller's activity.
                    instance = new RecordingManager(context.getApplicationContext());
                    RecordingManager.INSTANCE = instance;
                }
            }
        }
        return instance;
    }
}
