package app.core;

import java.util.concurrent.Executor;

/** Runs tasks on the calling thread for kind 0 and drops them otherwise. */
public final class DirectExecutor implements Executor {
    public final int kind;

    public DirectExecutor(int kind) {
        this.kind = kind;
    }

    private final void discard(Runnable task) {
    }

    @Override
    public final void execute(Runnable runnable) {
        // Any kind other than 0 returns without running the task, so the task is never run.
        switch (this.kind) {
            case 0:
                runnable.run();
                return;
            default:
                return;
        }
    }
}
