package app.core;

// Stand-in for a renamed library runnable (merged lambda class: kind picks the job).
// Kind 7 finishes a MainThreadTask on the main thread; 18 and 19 run an ExecutorTaskListener's
// continuation on a finished task (continueWith and continueWithTask of Play services' tasks).
// 3 hands a BiometricFragment's successful result to the app's callback.
public final class ResultRunnable implements Runnable {
    public final int kind;
    public final Object owner;
    public final Object value;
    public final boolean flag;

    public ResultRunnable(int kind, Object owner, Object value, boolean flag) {
        this.kind = kind;
        this.owner = owner;
        this.value = value;
        this.flag = flag;
    }

    @Override
    public void run() {
        switch (kind) {
            case 3: {
                AuthCallback callback = ((BiometricFragment) owner).viewModel.clientCallback;
                if (callback != null) {
                    callback.onAuthenticationSucceeded((AuthResult) value);
                }
                return;
            }
            case 7:
                ((MainThreadTask) owner).state = 3;
                return;
            case 18: {
                ExecutorTaskListener listener = (ExecutorTaskListener) owner;
                TaskSource task = (TaskSource) value;
                // Any exception thrown by the continuation becomes the task's exception as thrown,
                // whereas Play services unwraps a RuntimeExecutionException to its cause when that
                // cause is an Exception.
                try {
                    listener.taskSource.setResult(listener.continuation.then(task));
                } catch (Exception e) {
                    listener.taskSource.setException(e);
                }
                return;
            }
            case 19: {
                ExecutorTaskListener listener = (ExecutorTaskListener) owner;
                TaskSource task = (TaskSource) value;
                try {
                    TaskSource next = (TaskSource) listener.continuation.then(task);
                    if (next == null) {
                        listener.onFailure(new NullPointerException("Continuation returned null"));
                        return;
                    }
                    next.addOnSuccessListener(ImmediateExecutor.INSTANCE, listener);
                    next.addOnFailureListener(ImmediateExecutor.INSTANCE, listener);
                    next.addOnCanceledListener(ImmediateExecutor.INSTANCE, listener);
                } catch (Exception e) {
                    listener.taskSource.setException(e);
                }
                return;
            }
            default:
                throw new IllegalStateException("Unknown kind " + kind);
        }
    }
}
