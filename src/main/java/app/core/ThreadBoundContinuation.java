package app.core;

import java.util.concurrent.atomic.AtomicIntegerFieldUpdater;
import kotlinx.coroutines.DisposableHandle;
import kotlinx.coroutines.JobNode;

/**
 * Continuation whose invoke (the job's cancel handler) interrupts the thread that constructed
 * it. State only moves forward from 0; once it leaves 0, later invoke calls do nothing and
 * complete() does not run the completion.
 */
public final class ThreadBoundContinuation extends JobNode {
    // States: 0 active, 1 completed, 2 interrupting, 3 interrupted
    public static final AtomicIntegerFieldUpdater STATE_UPDATER = AtomicIntegerFieldUpdater.newUpdater(ThreadBoundContinuation.class, "_state$volatile");
    private volatile int _state$volatile;
    public DisposableHandle completion;
    public final Thread owner = Thread.currentThread();

    public static void illegalState(int state) {
        throw new IllegalStateException(("Illegal state " + state).toString());
    }

    @Override
    public final boolean getOnCancelling() {
        return true;
    }

    @Override
    public final void invoke(Throwable th) {
        int i;
        AtomicIntegerFieldUpdater atomicIntegerFieldUpdater;
        do {
            atomicIntegerFieldUpdater = STATE_UPDATER;
            i = atomicIntegerFieldUpdater.get(this);
            if (i != 0) {
                if (i != 1 && i != 2 && i != 3) {
                    illegalState(i);
                    // illegalState always throws, so this line is never reached.
                    throw null;
                }
                return;
            }
        } while (!atomicIntegerFieldUpdater.compareAndSet(this, i, 2));
        this.owner.interrupt();
        atomicIntegerFieldUpdater.set(this, 3);
    }

    public final void complete() {
        int i;
        do {
            AtomicIntegerFieldUpdater atomicIntegerFieldUpdater = STATE_UPDATER;
            i = atomicIntegerFieldUpdater.get(this);
            if (i != 0) {
                // State 2 falls through and retries, spinning until invoke has interrupted and
                // stored 3.
                if (i != 2) {
                    if (i == 3) {
                        // Clears the calling thread's interrupt flag after a finished cancel.
                        Thread.interrupted();
                        return;
                    } else {
                        illegalState(i);
                        throw null;
                    }
                }
            } else if (atomicIntegerFieldUpdater.compareAndSet(this, i, 1)) {
                DisposableHandle completion = this.completion;
                if (completion != null) {
                    completion.dispose();
                    return;
                }
                return;
            }
        } while (true);
    }
}
