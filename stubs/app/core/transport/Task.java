package app.core.transport;

// Stand-in for datatransport's SynchronizationGuard.CriticalSection under the name DeferredTask
// gives it (Task): a unit of work the guard runs under its lock, returning its result.
public interface Task {
    Object run();
}
