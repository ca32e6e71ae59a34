package app.core;

import java.util.ArrayDeque;

/**
 * Stands in for the Play services messenger connection's request queue. Without a bound remote
 * service nothing is sent: requests wait in order. A closed queue refuses new requests, so the
 * client starts a fresh one.
 */
public final class RequestQueue {
    public final MessengerIpcClient client;
    public final ArrayDeque<MessengerRequest> pending = new ArrayDeque<>();
    public boolean closed;

    public RequestQueue(MessengerIpcClient client) {
        this.client = client;
    }

    public final synchronized boolean offer(MessengerRequest request) {
        if (this.closed) {
            return false;
        }
        this.pending.add(request);
        return true;
    }
}
