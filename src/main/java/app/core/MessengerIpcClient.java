/*
 * Shared holder whose four generic fields take different roles depending on the constructor: an
 * audio manager with a volume-fraction flow, a layout options bundle, a singleton request-queue
 * client, a reporter with a failure callback, or a latency histogram with a slot tracker. Each
 * method assumes its matching form: send needs context to be a RequestQueue, and onFailure needs a
 * Reporter in context and a Runnable in executor. recordLatency is static and works on any
 * SparseIntArray.
 */
package app.core;

import android.content.Context;
import android.media.AudioManager;
import android.os.Handler;
import android.os.HandlerThread;
import android.util.Log;
import android.util.SparseIntArray;

import java.util.ArrayList;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeoutException;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowKt;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlowKt;
import kotlin.coroutines.CoroutineContext;

public final class MessengerIpcClient {
    /**
     * Lazily created by getInstance under the class lock and reused afterwards.
     */
    public static MessengerIpcClient instance;
    public static HandlerThread handlerThread;
    public static Handler handler;
    public Object state;
    public final Object executor;
    public Object context;
    public int slots;

    public MessengerIpcClient(Context context) {
        context.getClass();
        Object systemService = context.getSystemService("audio");
        systemService.getClass();
        AudioManager manager = (AudioManager) systemService;
        this.state = manager;
        // slots keeps the maximum music volume; with volume 5 out of 15, the flow starts at about
        // 0.33.
        int maxVolume = this.slots = manager.getStreamMaxVolume(3);
        // Current music volume as a fraction of the maximum
        this.executor = StateFlowKt.MutableStateFlow((float) manager.getStreamVolume(3) / maxVolume);
        // context exposes a read-only view of the same flow that executor holds.
        this.context = FlowKt.asStateFlow((MutableStateFlow) this.executor);
    }

    public MessengerIpcClient(int i, LayoutOptions layoutOptions, CoroutineContext layoutNodeContext, Flow flow) {
        this.state = flow;
        this.slots = i;
        this.executor = layoutOptions;
        this.context = layoutNodeContext;
    }

    public static void recordLatency(SparseIntArray sparseIntArray, long latencyNanos) {
        if (sparseIntArray != null) {
            // Adding 500000 before dividing rounds nanoseconds to the nearest millisecond: 1499999
            // ns gives 1 and 1500000 ns gives 2. Negative latencies are ignored, and a null array
            // does nothing.
            int latencyMs = (int) ((500000L + latencyNanos) / 1000000L);
            if (latencyNanos >= 0L) {
                // Each bucket counts samples; a missing key reads as 0, so the first sample in a
                // bucket stores 1.
                sparseIntArray.put(latencyMs, sparseIntArray.get(latencyMs) + 1);
            }
        }
    }

    public static synchronized MessengerIpcClient getInstance(Context context) {
        MessengerIpcClient messengerIpcClient;
        synchronized (MessengerIpcClient.class) {
            if (instance == null) {
                // The singleton runs on one scheduled thread named after this client, wrapped so
                // its pool settings cannot be changed.
                instance = new MessengerIpcClient(context, Executors.unconfigurableScheduledExecutorService(Executors.newScheduledThreadPool(1, new NamedThreadFactory("MessengerIpcClient"))));
            }
            messengerIpcClient = instance;
        }
        return messengerIpcClient;
    }

    public MessengerIpcClient(Context context, ScheduledExecutorService scheduledExecutorService) {
        this.context = new RequestQueue(this);
        this.slots = 1;
        this.executor = scheduledExecutorService;
        // The application context is kept rather than the context passed in.
        this.state = context.getApplicationContext();
    }

    public synchronized SendTask send(MessengerRequest request) {
        if (Log.isLoggable("MessengerIpcClient", 3)) {
            String valueOf = String.valueOf(request);
            new StringBuilder(valueOf.length() + 9);
        }
        // When the current queue refuses the request, a fresh RequestQueue replaces it and the
        // request is offered there instead.
        if (!((RequestQueue) this.context).offer(request)) {
            RequestQueue requestQueue = new RequestQueue(this);
            this.context = requestQueue;
            requestQueue.offer(request);
        }
        return request.completionTask.task;
    }

    public MessengerIpcClient(Reporter coroutinesComposeInternalLogger, int i, ContextProvider contextProvider, Runnable runnable) {
        this.slots = i;
        this.state = contextProvider;
        this.executor = runnable;
        this.context = coroutinesComposeInternalLogger;
    }

    public MessengerIpcClient(int i) {
        // The nine histogram slots start as null, the list starts empty, and slots holds the given
        // count.
        this.state = new SparseIntArray[9];
        this.executor = new ArrayList();
        this.context = new SlotTracker(this);
        this.slots = i;
    }

    public void onFailure(Throwable th) {
        // Timeouts report code 102 and other failures report 95, both with 28 and the MESSENGER
        // category; the stored runnable runs afterwards in either case.
        if (th instanceof TimeoutException) {
            ((Reporter) this.context).report(102, 28, ReportCategory.MESSENGER);
            int level = LogConfig.level;
        } else {
            ((Reporter) this.context).report(95, 28, ReportCategory.MESSENGER);
            int level = LogConfig.level;
        }
        ((Runnable) this.executor).run();
    }
}
