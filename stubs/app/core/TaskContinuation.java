package app.core;

// Stand-in for Play services' Continuation (renamed): maps a finished task to a value, or to the
// next task.
public interface TaskContinuation {
    Object then(TaskSource task) throws Exception;
}
