package app.core;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContract;
import androidx.core.app.ActivityOptionsCompat;

/**
 * Stands in for activity-compose's ManagedActivityResultLauncher (what
 * rememberLauncherForActivityResult returns; the library needs the real Compose runtime): an
 * ActivityResultLauncher for its contract that hands each launch to the launcher registered with
 * the activity's result registry, once one is set. The code launches it with OpenDocument's MIME
 * types, any type.
 */
public class ValueHolder3 extends ActivityResultLauncher {
    public final ActivityResultContract contract;
    public ActivityResultLauncher launcher;

    public ValueHolder3(ActivityResultContract contract) {
        this.contract = contract;
    }

    @Override
    public void launch(Object input, ActivityOptionsCompat options) {
        ActivityResultLauncher registered = this.launcher;
        if (registered == null) {
            throw new IllegalStateException("Launcher has not been initialized");
        }
        registered.launch(input, options);
    }

    @Override
    public void unregister() {
        throw new UnsupportedOperationException("Registration is automatically handled by rememberLauncherForActivityResult");
    }

    @Override
    public ActivityResultContract getContract() {
        return this.contract;
    }
}
