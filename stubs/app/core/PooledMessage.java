package app.core;

import android.os.Message;

/**
 * Stands in for the media player library's pooled handler message (its SystemHandlerWrapper
 * message): it carries the Android message made for it.
 */
public final class PooledMessage {
    public Message message;

    /** Sends the message to its handler and forgets it. */
    public final void sendToTarget() {
        Message current = this.message;
        this.message = null;
        if (current != null) {
            current.sendToTarget();
        }
    }
}
