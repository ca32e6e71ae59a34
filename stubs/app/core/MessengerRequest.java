package app.core;

/**
 * Stands in for a Play services messenger request: its id, what it asks, and the completion its
 * sender waits on.
 */
public class MessengerRequest {
    public final int requestId;
    public final int what;
    public final Completion completionTask = new Completion();

    public MessengerRequest(int requestId, int what) {
        this.requestId = requestId;
        this.what = what;
    }

    /** The task source of a request. */
    public static final class Completion {
        public final SendTask task = new SendTask();
    }
}
