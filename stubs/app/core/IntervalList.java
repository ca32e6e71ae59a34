package app.core;

// Stand-in for Compose foundation's MutableIntervalList of a lazy list's content: each interval
// added is handed to the list being built.
public final class IntervalList {
    public final ListScope target;

    public IntervalList(ListScope target) {
        this.target = target;
    }

    public void addInterval(int size, ItemInterval interval) {
        target.items(size, interval.key, interval.type, interval.item);
    }
}
