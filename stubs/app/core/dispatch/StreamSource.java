package app.core.dispatch;

import app.core.StreamCollector;
import app.core.StreamState;
import kotlin.coroutines.Continuation;

/**
 * Stands in for the coroutines flow interface TaskDispatcher's flow role implements and delegates
 * to (fetch collects into a collector, getStream gives the flow's state). In app.core the name
 * StreamSource is okio's source, so TaskDispatcher imports this one.
 */
public interface StreamSource {
    Object fetch(StreamCollector collector, Continuation continuation);

    StreamState getStream();
}
