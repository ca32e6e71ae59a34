/*
 * Wraps an Android Handler and keeps one static list of PooledMessage wrappers shared by all
 * instances. obtain reuses the last pooled wrapper or creates a new one, and obtainMessage fills
 * it with a Message from this handler; the other methods forward to the handler.
 */
package app.core;

import android.os.Handler;

import java.util.ArrayList;

public final class MessagePool {
    public static final ArrayList pool;
    public final Handler handler;

    static {
        pool = new ArrayList(50);
    }

    public MessagePool(Handler handler) {
        this.handler = handler;
    }

    public static PooledMessage obtain() {
        ArrayList messages = pool;
        // Locking the list makes the emptiness check and the removal one step across threads;
        // taking from the end avoids shifting elements.
        synchronized (messages) {
            boolean empty = messages.isEmpty();
            if (empty) return new PooledMessage();
            return (PooledMessage)messages.remove(messages.size() - 1);
        }
    }

    public final PooledMessage obtainMessage(int what, Object object) {
        PooledMessage pooledMessage = MessagePool.obtain();
        pooledMessage.message = this.handler.obtainMessage(what, object);
        return pooledMessage;
    }

    public final void post(Runnable runnable) {
        this.handler.post(runnable);
    }

    public final void removeMessages(int what) {
        // A what of 0 is rejected with IllegalArgumentException; any other code has its messages
        // removed from the handler's queue.
        if (!(what != 0)) {
            throw new IllegalArgumentException();
        }
        this.handler.removeMessages(what);
    }

    public final void sendEmptyMessage(int what) {
        this.handler.sendEmptyMessage(what);
    }
}
