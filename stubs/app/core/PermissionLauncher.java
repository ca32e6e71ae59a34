package app.core;

import android.app.Activity;

// Stand-in for Play's in-app update manager as the code names it (AppUpdateManager's
// startUpdateFlowForResult): the store's update flow starts for an update the store still offers
// (UpdateSource), here as the store's page for the app. True when the flow started.
public final class PermissionLauncher {
    public boolean check(Activity activity, Config update, LaunchOptions options) {
        Long offered = UpdateSource.latestVersionCode(activity.getPackageName());
        if (offered == null || offered < update.getAvailableVersionCode()) {
            return false;
        }
        return StoreHelper.canOpenStore(activity);
    }
}
