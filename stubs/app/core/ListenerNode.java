package app.core;

// Stand-in for Guava's AbstractFuture.Listener (renamed internal); EMPTY marks a released list.
public final class ListenerNode {
    public static final ListenerNode EMPTY = new ListenerNode(null);

    public final Runnable task;
    public ListenerNode next;

    public ListenerNode(Runnable task) {
        this.task = task;
    }
}
