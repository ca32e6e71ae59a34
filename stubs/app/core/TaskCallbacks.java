package app.core;

// Stand-in for a Play services RPC continuation (renamed): RESULT passes the task's result on.
public final class TaskCallbacks implements TaskContinuation {
    public static final TaskCallbacks RESULT = new TaskCallbacks();

    private TaskCallbacks() {
    }

    @Override
    public Object then(TaskSource task) {
        return task.getResult();
    }
}
