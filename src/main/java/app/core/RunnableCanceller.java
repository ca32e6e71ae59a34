/*
 * Disposable handle that withdraws a posted PendingCallback from the dispatcher's handler when
 * disposed.
 */
package app.core;

import kotlinx.coroutines.DisposableHandle;

/**
 * RunnableCanceller
 * 取消时从 Handler 中移除已投递的回调
 */
public final class RunnableCanceller implements DisposableHandle {
    public final DispatcherType view;
    public final PendingCallback runnable;
    
    public RunnableCanceller(DispatcherType view, PendingCallback runnable) {
        this.view = view;
        this.runnable = runnable;
    }
    
    /**
     * removeCallbacks drops every pending post of this runnable. It does nothing if the runnable
     * already ran or was never posted.
     */
    @Override
    public final void dispose() {
        view.handler.removeCallbacks(runnable);
    }
}
