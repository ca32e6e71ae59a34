package app.core;

import android.os.Handler;

/**
 * Stands in for kotlinx-coroutines-android's HandlerContext, whose handler is private there: the
 * Handler its delayed resumptions are posted to (RunnableCanceller removes them again).
 */
public class DispatcherType {
    public final Handler handler;

    public DispatcherType(Handler handler) {
        this.handler = handler;
    }
}
