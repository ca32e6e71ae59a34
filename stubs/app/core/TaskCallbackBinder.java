package app.core;

import android.os.Binder;

/**
 * Stands in for the Play services callback binder that completes a task source when the remote
 * side answers (kind selects which answer it expects).
 */
public class TaskCallbackBinder extends Binder {
    public final TaskSource taskSource;
    public final int kind;

    public TaskCallbackBinder(TaskSource taskSource, int kind) {
        this.taskSource = taskSource;
        this.kind = kind;
    }
}
