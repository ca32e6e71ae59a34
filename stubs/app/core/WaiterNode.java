package app.core;

// Stand-in for Guava's AbstractFuture.Waiter (renamed internal): a waiting thread (a) and the next
// waiter (b); EMPTY marks a released list.
public final class WaiterNode {
    public static final WaiterNode EMPTY = new WaiterNode();

    public volatile Thread a;
    public volatile WaiterNode b;
}
