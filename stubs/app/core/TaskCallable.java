package app.core;

import java.util.concurrent.Callable;

// Stand-in for a renamed androidx async-task worker (merged lambda class: kind picks the job).
// Kind 1 marks the MainThreadTask started and runs its work in the background.
public final class TaskCallable implements Callable {
    public final int kind;
    public final Object owner;

    public TaskCallable(int kind, Object owner) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public Object call() {
        switch (kind) {
            case 1: {
                MainThreadTask task = (MainThreadTask) owner;
                task.started.set(true);
                task.run();
                return null;
            }
            default:
                throw new IllegalStateException("Unknown kind " + kind);
        }
    }
}
