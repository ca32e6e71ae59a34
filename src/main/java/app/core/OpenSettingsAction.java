/*
 * Dismisses the pairing prompt, then opens either this app's details screen in system settings or
 * the Bluetooth settings screen. The two modes run identical code, and openAppDetails picks the
 * screen in both.
 */
package app.core;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.Unit;

public final class OpenSettingsAction implements Function0 {
    public final int mode;
    public final DeviceListViewModel host;
    public final boolean openAppDetails;
    public final Context context;

    /**
     * Parameter names are swapped against their types: the DeviceListViewModel named context goes
     * to host, and the Context named host goes to context.
     */
    public OpenSettingsAction(DeviceListViewModel context, boolean openAppDetails, Context host, int mode) {
        this.mode = mode;
        this.host = context;
        this.openAppDetails = openAppDetails;
        this.context = host;
    }

    @Override
    public final Object invoke() {
        int mode = this.mode;
        Unit unit = Unit.INSTANCE;
        Context context = this.context;
        boolean openAppDetails = this.openAppDetails;
        DeviceListViewModel host = this.host;
        switch (mode) {
            case 0:
                // The prompt is dismissed before startActivity, so it stays dismissed even if
                // starting the activity throws.
                host.dismissPairingPrompt();
                Intent intent;
                if (openAppDetails) {
                    intent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS");
                    // The package URI built from this context's package name targets the details
                    // screen of this app.
                    intent.setData(Uri.fromParts("package", context.getPackageName(), null));
                } else {
                    intent = new Intent("android.settings.BLUETOOTH_SETTINGS");
                }
                context.startActivity(intent);
                return unit;
            default:
                host.dismissPairingPrompt();
                Intent intent2;
                if (openAppDetails) {
                    intent2 = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS");
                    intent2.setData(Uri.fromParts("package", context.getPackageName(), null));
                } else {
                    intent2 = new Intent("android.settings.BLUETOOTH_SETTINGS");
                }
                context.startActivity(intent2);
                return unit;
        }
    }
}
