package app.core;

import io.ably.lib.types.AblyException;
import io.ably.lib.types.ErrorInfo;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

// Stand-in for Ably's ConnectionManager (renamed internal): the messages waiting for a connection,
// those awaiting an ack, the channels, and a sender for queued messages.
public class ConnectionController {
    public static final ErrorInfo defaultError = new ErrorInfo("Connection unavailable", 503, 80000);

    // Stand-in for Ably's channel registry: channels by name.
    public static final class Channels {
        public final ConcurrentHashMap map = new ConcurrentHashMap();
    }

    // Stand-in for the transport a connected manager writes to.
    public interface Sender {
        void send(QueuedMessage message) throws AblyException;
    }

    public final List pendingMessages = new ArrayList();
    public final PendingMessageQueue pendingQueue = new PendingMessageQueue();
    public final Channels channels = new Channels();
    public Sender sender;

    // Sends through the connected transport and keeps the message until it is acknowledged; without
    // a transport the send fails as Ably's does when not connected.
    public synchronized void send(QueuedMessage message) throws AblyException {
        if (sender == null) {
            throw AblyException.fromErrorInfo(defaultError);
        }
        sender.send(message);
        synchronized (pendingQueue) {
            pendingQueue.messages.add(message);
        }
    }
}
