package app.core;

// Stand-in for the work interface of a renamed androidx async task.
public interface TaskHost {
    void runTask();
}
