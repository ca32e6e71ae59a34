package app.core;

// Stand-in for Guava's AbstractFuture state (renamed internal): its value (l), listeners (m) and
// waiting threads (n), the fields an AtomicHelper swaps.
public class QueueHolder {
    public volatile Object l;
    public volatile ListenerNode m;
    public volatile WaiterNode n;
}
