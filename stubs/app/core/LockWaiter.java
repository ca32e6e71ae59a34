package app.core;

// Stand-in for kotlinx.coroutines' MutexImpl waiter (CancellableContinuationWithOwner), which
// ContentLambda kind 4 is built with and does not keep.
public final class LockWaiter {
}
