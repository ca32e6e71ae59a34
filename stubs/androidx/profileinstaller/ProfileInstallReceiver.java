package androidx.profileinstaller;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Stands in for androidx.profileinstaller's ProfileInstallReceiver (not served here): the
 * broadcast receiver whose result code reports a profile install. No ART profile ships with this
 * build, so a broadcast installs nothing.
 */
public class ProfileInstallReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
    }
}
