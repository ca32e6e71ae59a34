/*
 * Passes a task's outcome to a TaskSource. Success, failure and cancellation settle it directly on
 * the calling thread, while completion goes to the executor inside a ResultRunnable that also
 * carries this listener and the task.
 */
package app.core;

import java.util.concurrent.Executor;

public final class ExecutorTaskListener implements CompletionListener, SuccessListener, FailureListener, CancelListener {
    public final int kind;
    public final Executor executor;
    public final TaskContinuation continuation;
    public final TaskSource taskSource;

    public ExecutorTaskListener(Executor executor, TaskContinuation taskContinuation, TaskSource taskSource, int i) {
        this.kind = i;
        this.executor = executor;
        this.continuation = taskContinuation;
        this.taskSource = taskSource;
    }

    @Override
    public final void onComplete(TaskSource task) {
        // Kind 0 submits ResultRunnable variant 18, and any other kind submits variant 19.
        switch (this.kind) {
            case 0:
                this.executor.execute(new ResultRunnable(18, this, task, false));
                return;
            default:
                this.executor.execute(new ResultRunnable(19, this, task, false));
                return;
        }
    }

    @Override
    public void onCanceled() {
        this.taskSource.setCanceled();
    }

    @Override
    public void onFailure(Exception e) {
        this.taskSource.setException(e);
    }

    @Override
    public void onSuccess(Object result) {
        this.taskSource.setResult(result);
    }
}
