package app.core;

import java.util.concurrent.Executor;

// Stand-in for appcompat's ThreadPerTaskExecutor (renamed library class; kind 7 is the only kind
// called): runs each task on a thread of its own.
public final class TaskRunner implements Executor {
    public final int kind;

    public TaskRunner(int kind) {
        this.kind = kind;
    }

    @Override
    public void execute(Runnable task) {
        new Thread(task).start();
    }
}
