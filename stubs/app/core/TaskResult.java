package app.core;

// Stand-in for Play services' TaskCompletionSource under the name TaskResult: task is the task it
// completes (TaskSource).
public final class TaskResult {
    public final TaskSource task = new TaskSource();

    public void setResult(Object value) {
        task.setResult(value);
    }
}
