package app.core;

import java.util.Comparator;

/**
 * Orders by time, for the lists CoroutineTask sorts: kind 11 the level samples a remote device
 * sends (SyncSample.time).
 */
public final class ActionComparator implements Comparator {
    public final int kind;

    public ActionComparator(int kind) {
        this.kind = kind;
    }

    @Override
    public final int compare(Object a, Object b) {
        return Double.compare(((SyncSample) a).time, ((SyncSample) b).time);
    }
}
