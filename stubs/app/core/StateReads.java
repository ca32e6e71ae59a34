package app.core;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import kotlin.jvm.functions.Function1;

// Stand-in for the read and write observation of Compose's snapshot system: a thread-local stack
// of read observers (the composing restart scope, a derived state or a snapshotFlow block) and the
// global write observers.
public final class StateReads {
    public interface ReadObserver {
        void onRead(Object state);
    }

    private static final ThreadLocal<ArrayList<ReadObserver>> OBSERVERS = ThreadLocal.withInitial(ArrayList::new);
    private static final List<Function1<Object, ?>> WRITE_OBSERVERS = new CopyOnWriteArrayList<>();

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

    static void recordRead(Object state) {
        ArrayList<ReadObserver> list = OBSERVERS.get();
        if (!list.isEmpty()) {
            ReadObserver top = list.get(list.size() - 1);
            if (top != null) {
                top.onRead(state);
            }
        }
    }

    static void recordWrite(SnapshotMutableState state) {
        for (RestartScope scope : state.takeReaders()) {
            scope.invalidate();
        }
        for (Function1<Object, ?> observer : WRITE_OBSERVERS) {
            observer.invoke(state);
        }
    }

    /** Registers an observer told of every state write; returns a handle that removes it. */
    public static Runnable registerWriteObserver(Function1<Object, ?> observer) {
        WRITE_OBSERVERS.add(observer);
        return () -> WRITE_OBSERVERS.remove(observer);
    }
}
