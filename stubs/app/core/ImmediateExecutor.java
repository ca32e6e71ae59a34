package app.core;

import java.util.concurrent.Executor;

// Stand-in for Play services' immediate executor (renamed): runs the command on the calling thread.
public enum ImmediateExecutor implements Executor {
    INSTANCE;

    @Override
    public void execute(Runnable command) {
        command.run();
    }
}
