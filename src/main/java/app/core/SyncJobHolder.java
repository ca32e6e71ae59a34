package app.core;

import java.util.concurrent.atomic.AtomicReference;

import kotlin.jvm.functions.Function1;

/**
 * The slot of the one sync job that may run at a time (SuspendTask 2) and the suspending work
 * each job runs (called with its continuation).
 */
public final class SyncJobHolder {
    public final AtomicReference jobRef = new AtomicReference();
    public final Function1 work;

    public SyncJobHolder(Function1 work) {
        this.work = work;
    }
}
