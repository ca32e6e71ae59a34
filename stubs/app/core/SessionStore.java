package app.core;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import kotlin.Unit;
import kotlinx.coroutines.CancellableContinuation;

// Stand-in for Compose runtime's Recomposer as its recompose loop (StateSweeper) reads it, on the
// stand-in's CompositionContext (CompositionParent): the state lock; the compositions invalidated
// and waiting for a frame (hasWork, prepareFrame), with the continuation the loop parks in while
// there are none; the movable content removed (pendingGroups, by content) with the states kept for
// it (savedStates) and the movable content waiting for insertion (states). The stand-in's own
// compositions recompose through CompositionRoot, so nothing is queued here.
public class SessionStore extends CompositionParent {
    public final Object lock = new Object();
    public CancellableContinuation<Unit> workContinuation;
    public final Map<Object, List<StateRef>> pendingGroups = new LinkedHashMap<>();
    public final Map<StateRef, StoredState> savedStates = new HashMap<>();
    public final List<StateRef> states = new ArrayList<>();
    final List<PendingJob> invalidated = new ArrayList<>();

    public boolean hasWork() {
        return !invalidated.isEmpty();
    }

    /** Before a frame: true when an invalidated composition waits for it. */
    public boolean prepareFrame() {
        synchronized (lock) {
            return !invalidated.isEmpty();
        }
    }

    /** A composition whose changes were abandoned: no longer recomposed. */
    public void remove(PendingJob job) {
        invalidated.remove(job);
    }
}
