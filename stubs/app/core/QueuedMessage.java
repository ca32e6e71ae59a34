package app.core;

import io.ably.lib.realtime.CompletionListener;

// Stand-in for Ably's ConnectionManager.QueuedMessage (renamed internal): a protocol message
// waiting to be sent, and who to tell how it went.
public class QueuedMessage {
    public final Object message;
    public final CompletionListener callback;

    public QueuedMessage(Object message, CompletionListener callback) {
        this.message = message;
        this.callback = callback;
    }
}
