package app.core;

public final class PriorityScope {
    public Level2 saved;
    public Sink next;

    public final void dispatch(TraceContext traceContext, TraceEvent traceEvent) {
        Level2 level = traceEvent.level();
        Level2 level2 = this.saved;
        level2.getClass();
        // During emit, saved holds the lower of the two levels. Afterward it is left at the
        // event's own level, not the earlier value.
        this.saved = level.compareTo(level2) < 0 ? level : level2;
        this.next.emit(traceContext, traceEvent);
        this.saved = level;
    }
}
