/*
 * Runs a background callable as a FutureTask and, once it finishes, hands its outcome to the
 * owning MainThreadTask. The owner's shared stopped flag decides whether anything is posted: a
 * normal result or a cancellation (posted as null) is delivered only while that flag is false, and
 * a failure in the callable is rethrown unchecked.
 */
package app.core;

import java.util.concurrent.CancellationException;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.FutureTask;
import java.util.concurrent.atomic.AtomicBoolean;

public final class AsyncTaskWorker extends FutureTask {
  public final MainThreadTask owner;

  public AsyncTaskWorker(MainThreadTask owner, TaskCallable task) {
    super(task);
    this.owner = owner;
  }

  /**
   * FutureTask calls this once after completion, cancellation or failure, so get() does not block
   * here; it either returns the result or throws the matching exception.
   */
  @Override
  public final void done() {
    MainThreadTask ownerRef = owner;
    AtomicBoolean stoppedFlag = ownerRef.stopped;
    try {
      Object result = get();
      // the result is only posted when the task has not been stopped
      if (stoppedFlag.get()) {
        return;
      }
      ownerRef.post(result);
    } catch (InterruptedException e) {
      // ignored
    } catch (ExecutionException e) {
      Throwable cause = e.getCause();
      throw new RuntimeException("An error occurred while executing doInBackground()", cause);
    } catch (CancellationException e) {
      if (!stoppedFlag.get()) {
        ownerRef.post(null);
      }
    } catch (Throwable cause) {
      throw new RuntimeException("An error occurred while executing doInBackground()", cause);
    }
  }
}
