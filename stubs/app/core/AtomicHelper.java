package app.core;

// Stand-in for Guava's AbstractFuture.AtomicHelper (renamed internal): how a future's waiters,
// listeners and value are swapped atomically.
public abstract class AtomicHelper {
    public abstract WaiterNode exchangeWaiters(QueueSnapshot future);

    public abstract ListenerNode exchangeListeners(QueueSnapshot future);

    public abstract void setNext(WaiterNode node, WaiterNode next);

    public abstract void setThread(WaiterNode node, Thread thread);

    public abstract boolean compareAndSetListeners(QueueSnapshot future, ListenerNode expected, ListenerNode update);

    public abstract boolean compareAndSetResult(QueueHolder future, Object expected, Object update);

    public abstract boolean compareAndSetWaiters(QueueHolder future, WaiterNode expected, WaiterNode update);
}
