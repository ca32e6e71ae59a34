package app.core;

import java.util.Comparator;

/**
 * Orders by time, for the lists CoroutineTask sorts: kind 10 a funscript's actions
 * (ScriptPoint.timeMs), kind 11 the level samples a remote device sends (SyncSample.time).
 */
public final class ActionComparator implements Comparator {
    public final int kind;

    public ActionComparator(int kind) {
        this.kind = kind;
    }

    @Override
    public final int compare(Object a, Object b) {
        if (this.kind == 10) {
            return Long.compare(((ScriptPoint) a).getTimeMs(), ((ScriptPoint) b).getTimeMs());
        }
        return Double.compare(((SyncSample) a).time, ((SyncSample) b).time);
    }
}
