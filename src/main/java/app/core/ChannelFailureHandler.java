/*
 * Carries the settings for how a connection failure treats queued work. Subclasses pick the next
 * state in process. failPending handles the controller's pending messages and then passes every
 * registered channel to failChannel. With failAll set, pending messages are sent in order;
 * otherwise, unless closeOnError is set, their callbacks receive the control's reason and both
 * queues are emptied.
 */
package app.core;

import io.ably.lib.types.AblyException;
import io.ably.lib.types.ErrorInfo;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.concurrent.ConcurrentHashMap;

public abstract class ChannelFailureHandler {
   public final ConnectionController client;
   public final io.ably.lib.realtime.ConnectionState connection;
   public final boolean closeOnError;
   public final boolean failAll;
   public final boolean retryable;
   public long timeoutMs;
   public final ErrorInfo error;

   public ChannelFailureHandler(ConnectionController client, io.ably.lib.realtime.ConnectionState connection, boolean closeOnError, boolean failAll, boolean retryable, long timeoutMs, ErrorInfo error) {
      this.client = client;
      this.connection = connection;
      this.closeOnError = closeOnError;
      this.failAll = failAll;
      this.retryable = retryable;
      this.timeoutMs = timeoutMs;
      this.error = error;
   }

   public abstract StateIndication process(StateIndication control);

   public void failPending(StateIndication control, StateChange stateChange) {
      // With a null stateChange the method does nothing at all, including the channel pass.
      if (stateChange != null) {
         if (this.failAll) {
            ConnectionController controller = this.client;
            ErrorInfo defaultError = ConnectionController.defaultError;
            synchronized (controller) {
               while (controller.pendingMessages.size() > 0) {
                  try {
                     controller.send((QueuedMessage) controller.pendingMessages.get(0));
                  } catch (AblyException e) {
                     ExceptionLogger.log(e);
                  } finally {
                     // Removing the head in finally lets the loop advance even when send throws,
                     // so a failing message cannot stall it; the error is only logged.
                     controller.pendingMessages.remove(0);
                  }
               }
            }
         } else if (!this.closeOnError) {
            ConnectionController controller = this.client;
            ErrorInfo reason = (ErrorInfo) control.reason;
            ErrorInfo defaultError = ConnectionController.defaultError;
            synchronized (controller) {
               for (QueuedMessage message : (ArrayList<QueuedMessage>) controller.pendingMessages) {
                  io.ably.lib.realtime.CompletionListener callback = message.callback;
                  if (callback != null) {
                     // Each callback runs in its own try, so one throwing listener does not stop
                     // the rest or skip the clear that follows.
                     try {
                        callback.onError(reason);
                     } catch (Throwable e) {
                        ExceptionLogger.log(e);
                     }
                  }
               }

               controller.pendingMessages.clear();
               PendingMessageQueue queue = controller.pendingQueue;
               // The queue lock is nested inside the controller lock, so the queue is drained
               // while the controller is still locked.
               synchronized (queue) {
                  for (QueuedMessage message : (ArrayList<QueuedMessage>) queue.messages) {
                     io.ably.lib.realtime.CompletionListener callback = message.callback;
                     if (callback != null) {
                        try {
                           callback.onError(reason);
                        } catch (Throwable e) {
                           ExceptionLogger.log(e);
                        }
                     }
                  }

                  queue.messages.clear();
               }
            }
         }

         // The channel pass runs outside the controller lock and walks the concurrent map's live
         // view of its values.
         Iterator iterator = ((ConcurrentHashMap) this.client.channels.map).values().iterator();

         while(iterator.hasNext()) {
            ChannelEntry channel = (ChannelEntry)iterator.next();
            this.failChannel(control, channel);
         }

      }
   }

   public StateIndication getResult() {
      return null;
   }

   /**
    * The default does nothing for each channel, and getResult likewise defaults to null.
    */
   public void failChannel(StateIndication control, ChannelEntry channel) {
   }
}
