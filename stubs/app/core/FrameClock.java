package app.core;

import kotlin.coroutines.CoroutineContext;

// Stand-in for Compose runtime's MonotonicFrameClock as a coroutine context element: the clock a
// composition's effects wait for frames on. Frames are not awaited here.
public interface FrameClock extends CoroutineContext.Element {
}
