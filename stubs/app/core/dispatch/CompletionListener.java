package app.core.dispatch;

import app.core.PendingTask;

/**
 * Stands in for the cancellation handle of a scheduled task (TaskDispatcher's role that holds a
 * ScheduledFuture). In app.core the name CompletionListener is Play services' OnCompleteListener,
 * so TaskDispatcher imports this one.
 */
public interface CompletionListener {
    void cancel2(PendingTask task);
}
