package app.core;

import java.util.ArrayList;
import java.util.List;

// Stand-in for a renamed library tracker of pending requests, guarded by its lock.
public class RequestTracker {
    public final Object lock = new Object();
    public final List pendingRequests = new ArrayList();
}
