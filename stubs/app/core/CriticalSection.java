package app.core;

// Stand-in for datatransport's SynchronizationGuard.CriticalSection (renamed): work run under the
// store's guard.
public interface CriticalSection {
    Object execute();
}
