/*
 * A runnable wrapper whose mode decides how the task runs. Mode 0 runs the task and swallows any
 * Exception after logging. Every other mode resets the calling thread's priority first and lets
 * exceptions propagate.
 */
package app.core;

import android.os.Process;

public final class PriorityRunnable implements Runnable {
    public final int priorityMode;
    public final Runnable task;

    public PriorityRunnable(Runnable task, int priorityMode) {
        this.priorityMode = priorityMode;
        this.task = task;
    }

    @Override
    public final void run() {
        switch (this.priorityMode) {
            case 0:
                try {
                    this.task.run();
                } catch (Exception e) {
                    // Only the tag is logged. The exception is dropped, so run() returns normally.
                    // Errors that are not Exceptions still propagate.
                    PanelDivider.logError("Executor");
                }
                break;
            default:
                // Priority 0 is Process.THREAD_PRIORITY_DEFAULT. This setting stays on the thread
                // after the task finishes.
                Process.setThreadPriority(0);
                this.task.run();
                break;
        }
    }
}
