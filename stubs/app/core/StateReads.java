package app.core;

import java.util.ArrayList;
import java.util.IdentityHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;

import kotlin.jvm.functions.Function1;

// Stand-in for the read and write observation of Compose's snapshot system: a thread-local stack
// of read observers (the composing restart scope, a derived state or a snapshotFlow block), the
// restart scopes that read each state object, and the global write observers. Any state object
// takes part: SnapshotMutableState, and the app's own records through SnapshotRegistry.
public final class StateReads {
    public interface ReadObserver {
        void onRead(Object state);
    }

    private static final ThreadLocal<ArrayList<ReadObserver>> OBSERVERS = ThreadLocal.withInitial(ArrayList::new);
    private static final List<Function1<Object, ?>> WRITE_OBSERVERS = new CopyOnWriteArrayList<>();
    private static final Map<Object, Set<RestartScope>> READERS = new IdentityHashMap<>();

    private StateReads() {
    }

    public static void push(ReadObserver observer) {
        OBSERVERS.get().add(observer);
    }

    public static void pop() {
        ArrayList<ReadObserver> list = OBSERVERS.get();
        if (!list.isEmpty()) {
            list.remove(list.size() - 1);
        }
    }

    public static void recordRead(Object state) {
        ArrayList<ReadObserver> list = OBSERVERS.get();
        if (!list.isEmpty()) {
            ReadObserver top = list.get(list.size() - 1);
            if (top != null) {
                top.onRead(state);
            }
        }
    }

    /** A write that counts as a change: the scopes that read state recompose. */
    public static void recordWrite(Object state) {
        List<RestartScope> readers;
        synchronized (READERS) {
            Set<RestartScope> set = READERS.remove(state);
            readers = set == null ? new ArrayList<>() : new ArrayList<>(set);
        }
        for (RestartScope scope : readers) {
            scope.invalidate();
        }
        for (Function1<Object, ?> observer : WRITE_OBSERVERS) {
            observer.invoke(state);
        }
    }

    static void addReader(Object state, RestartScope scope) {
        synchronized (READERS) {
            READERS.computeIfAbsent(state, k -> new LinkedHashSet<>()).add(scope);
        }
    }

    static void removeReader(Object state, RestartScope scope) {
        synchronized (READERS) {
            Set<RestartScope> set = READERS.get(state);
            if (set != null) {
                set.remove(scope);
                if (set.isEmpty()) {
                    READERS.remove(state);
                }
            }
        }
    }

    static List<Function1<Object, ?>> writeObservers() {
        return WRITE_OBSERVERS;
    }

    /** Registers an observer told of every state write; returns a handle that removes it. */
    public static Runnable registerWriteObserver(Function1<Object, ?> observer) {
        WRITE_OBSERVERS.add(observer);
        return () -> WRITE_OBSERVERS.remove(observer);
    }
}
