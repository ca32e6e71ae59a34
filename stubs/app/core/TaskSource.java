package app.core;

import java.util.Queue;
import java.util.concurrent.CancellationException;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.Executor;

// Stand-in for Play services' Task and TaskCompletionSource (renamed internals): completes once
// with a result, an exception or a cancellation, and then tells its queued listeners.
public final class TaskSource {
    private final Object lock = new Object();
    private boolean complete;
    private boolean canceled;
    private Object result;
    private Exception exception;
    public final Queue<CompletionListener> listenerQueue = new ConcurrentLinkedQueue<>();

    public boolean isComplete() {
        synchronized (lock) {
            return complete;
        }
    }

    public boolean isCanceled() {
        synchronized (lock) {
            return canceled;
        }
    }

    public boolean isSuccessful() {
        synchronized (lock) {
            return complete && !canceled && exception == null;
        }
    }

    public Object getResult() {
        synchronized (lock) {
            if (!complete) {
                throw new IllegalStateException("Task is not yet complete");
            }
            if (canceled) {
                throw new CancellationException("Task is already canceled.");
            }
            if (exception != null) {
                // The failure is wrapped in a plain RuntimeException here, unlike Play services,
                // whose getResult throws RuntimeExecutionException, a RuntimeException subclass,
                // with the task's exception as its cause.
                throw new RuntimeException(exception);
            }
            return result;
        }
    }

    public Exception getException() {
        synchronized (lock) {
            return exception;
        }
    }

    public void setResult(Object value) {
        synchronized (lock) {
            checkNotComplete();
            complete = true;
            result = value;
        }
        flushIfComplete();
    }

    public void setException(Exception e) {
        synchronized (lock) {
            checkNotComplete();
            complete = true;
            exception = e;
        }
        flushIfComplete();
    }

    public void setCanceled() {
        synchronized (lock) {
            checkNotComplete();
            complete = true;
            canceled = true;
        }
        flushIfComplete();
    }

    private void checkNotComplete() {
        if (complete) {
            throw new IllegalStateException("Task is already complete");
        }
    }

    // Hands the task to every queued listener once it is complete.
    public void flushIfComplete() {
        if (!isComplete()) {
            return;
        }
        CompletionListener listener;
        while ((listener = listenerQueue.poll()) != null) {
            listener.onComplete(this);
        }
    }

    public TaskSource addOnSuccessListener(Executor executor, SuccessListener listener) {
        listenerQueue.add(task -> {
            if (task.isSuccessful()) {
                executor.execute(() -> listener.onSuccess(task.getResult()));
            }
        });
        flushIfComplete();
        return this;
    }

    public TaskSource addOnFailureListener(Executor executor, FailureListener listener) {
        listenerQueue.add(task -> {
            if (!task.isCanceled() && task.getException() != null) {
                executor.execute(() -> listener.onFailure(task.getException()));
            }
        });
        flushIfComplete();
        return this;
    }

    public TaskSource addOnCanceledListener(Executor executor, CancelListener listener) {
        listenerQueue.add(task -> {
            if (task.isCanceled()) {
                executor.execute(listener::onCanceled);
            }
        });
        flushIfComplete();
        return this;
    }
}
