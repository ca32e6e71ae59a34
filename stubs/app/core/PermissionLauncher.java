package app.core;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import androidx.activity.result.ActivityResultLauncher;

// Stand-in for Play's in-app update manager as the code names it (AppUpdateManager's
// startUpdateFlowForResult): the store's update flow starts, through the activity's result
// launcher, for an update the store still offers (UpdateSource); here the flow is the store's
// page for the app. True when the flow started.
public final class PermissionLauncher {
    private final ActivityResultLauncher<Intent> launcher;

    public PermissionLauncher(ActivityResultLauncher<Intent> launcher) {
        this.launcher = launcher;
    }

    public boolean check(Activity activity, Config update, LaunchOptions options) {
        Long offered = UpdateSource.latestVersionCode(activity.getPackageName());
        if (offered == null || offered < update.getAvailableVersionCode()) {
            return false;
        }
        launcher.launch(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + activity.getPackageName())));
        return true;
    }
}
