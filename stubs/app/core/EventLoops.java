package app.core;

import java.util.ArrayDeque;

// Stand-in for kotlinx.coroutines' ThreadLocalEventLoop and EventLoop under the name EventLoops:
// this thread's queue of unconfined tasks and its use count (unconfined uses in the low 32 bits).
public final class EventLoops {
    private static final ThreadLocal<EventLoop> LOOPS = ThreadLocal.withInitial(EventLoop::new);

    public static EventLoop current() {
        return LOOPS.get();
    }

    private EventLoops() {
    }

    public static final class EventLoop {
        public ArrayDeque<Runnable> unconfinedQueue;
        public long useCount;

        public void incrementUseCount(boolean unconfined) {
            useCount += unconfined ? 1L : 4294967296L;
        }

        public void decrementUseCount(boolean unconfined) {
            useCount -= unconfined ? 1L : 4294967296L;
        }

        /** Runs the next unconfined task; false when there was none. */
        public boolean processUnconfinedEvent() {
            Runnable task = unconfinedQueue == null ? null : unconfinedQueue.pollFirst();
            if (task == null) {
                return false;
            }
            task.run();
            return true;
        }

        public void dispatchUnconfined(Runnable task) {
            if (unconfinedQueue == null) {
                unconfinedQueue = new ArrayDeque<>();
            }
            unconfinedQueue.addLast(task);
        }
    }
}
