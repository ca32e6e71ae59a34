/*
 * Receives each Ably Message delivered to the listener, one call per message.
 */
package app.core;

import io.ably.lib.types.Message;

public interface MessageListener {
    void onMessage(Message message);
}
