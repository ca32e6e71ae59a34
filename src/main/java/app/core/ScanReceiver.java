/*
 * On a broadcast, if the pending scan task is ready, hands it to its service's executor to run at
 * once, then unregisters this receiver and clears the task. If no task is ready, the receiver
 * stays registered.
 */
package app.core;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import java.util.concurrent.TimeUnit;

public final class ScanReceiver extends BroadcastReceiver {
    public ScanTask pending;

    @Override
    public final synchronized void onReceive(Context context, Intent intent) {
        ScanTask scanTask = this.pending;
        if (scanTask == null || !scanTask.isReady()) {
            return;
        }
        ScanTask scanTask2 = this.pending;
        scanTask2.service.executor.schedule(scanTask2, 0L, TimeUnit.SECONDS);
        context.unregisterReceiver(this);
        this.pending = null;
    }
}
