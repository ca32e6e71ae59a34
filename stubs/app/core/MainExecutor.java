package app.core;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;

// Stand-in for androidx.biometric's default executors (renamed library classes, kinds 0 and 1):
// both run tasks on the main thread.
public final class MainExecutor implements Executor {
    public final int kind;
    private final Handler handler = new Handler(Looper.getMainLooper());

    public MainExecutor(int kind) {
        this.kind = kind;
    }

    @Override
    public void execute(Runnable task) {
        handler.post(task);
    }
}
