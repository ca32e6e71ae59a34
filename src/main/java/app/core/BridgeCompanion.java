/*
 * Lazily makes the app's single DataBridgeController with double-checked locking, keeping it in
 * DataBridgeController.instance so every later call returns that bridge.
 */
package app.core;

import android.content.Context;

/**
 * Companion of DataBridgeController: hands out the one bridge of the app.
 */
public final class BridgeCompanion {
    public final DataBridgeController getInstance(Context context) {
        DataBridgeController bridge = DataBridgeController.instance;
        if (bridge == null) {
            synchronized (this) {
                // Read again under the lock, so two threads passing the first check build only one
                // bridge.
                bridge = DataBridgeController.instance;
                if (bridge == null) {
                    Context app = context.getApplicationContext();
                    bridge = new DataBridgeController(app != null ? app : context);
                    DataBridgeController.instance = bridge;
                }
            }
        }
        return bridge;
    }
}
