/*
 * Forwards lifecycle events to the next observer. While forwarding, saved holds the lower of the
 * previous state and the event's target; once forwarding ends, it holds the target. saved must be
 * set before the first dispatch.
 */
package app.core;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

public final class PriorityScope {
    public Lifecycle.State saved;
    public LifecycleEventObserver next;

    public final void dispatch(LifecycleOwner traceContext, Lifecycle.Event traceEvent) {
        Lifecycle.State level = traceEvent.getTargetState();
        Lifecycle.State level2 = this.saved;
        level2.getClass();
        this.saved = level.compareTo(level2) < 0 ? level : level2;
        this.next.onStateChanged(traceContext, traceEvent);
        this.saved = level;
    }
}
