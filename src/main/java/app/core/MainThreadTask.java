/*
 * A Runnable that runs its TaskHost's task and sends results back to the Android main thread
 * through one lazily created handler shared by all instances.
 */
package app.core;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.atomic.AtomicBoolean;

public final class MainThreadTask implements Runnable {
    public static Handler mainHandler;

    public volatile int state = 1;
    public final AtomicBoolean started = new AtomicBoolean();
    public final AtomicBoolean stopped = new AtomicBoolean();
    public final AsyncTaskWorker scheduler = new AsyncTaskWorker(this, new TaskCallable(1, this));
    public final TaskHost task;

    public MainThreadTask(TaskHost task) {
        this.task = task;
    }

    // Posts the result to the main thread, creating the shared handler on first use.
    public final void post(Object obj) {
        Handler handler;
        // Locking on the class stops two threads from each creating a handler, and it guards the
        // static field that every instance shares.
        synchronized (MainThreadTask.class) {
            if (mainHandler == null) {
                mainHandler = new Handler(Looper.getMainLooper());
            }
            handler = mainHandler;
        }
        // The handler is copied to a local inside the lock, so the post itself happens outside it;
        // the runnable carries selector 7, this task and the result.
        handler.post(new ResultRunnable(7, this, obj, false));
    }

    @Override // java.lang.Runnable
    public final void run() {
        this.task.runTask();
    }
}
