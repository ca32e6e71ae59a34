/*
 * Two-slot holder in which the constructor decides what first and second contain, and each
 * interface method relies on one layout: onComplete needs a RequestTracker and a PendingRequest,
 * then needs an RpcClient and a request Bundle, and provide needs a ContextSource and a
 * ValueProvider. The binder constructor instead fills exactly one slot, with a platform Messenger
 * or a MessengerCompat. Calling a method on an instance built with a different layout ends in
 * ClassCastException.
 */
package app.core;

import android.content.Context;
import android.os.BaseBundle;
import android.os.Bundle;
import android.os.IBinder;
import android.os.Messenger;
import android.os.RemoteException;

import java.lang.ref.ReferenceQueue;
import java.util.ArrayList;
import java.util.concurrent.ConcurrentHashMap;

/** Holds two values whose meaning depends on the constructor that was used. */
public final class MessengerConnection implements CompletionListener, ValueProvider, TaskContinuation {
    public final Object first;
    public final Object second;

    /** Wraps the binder as a platform messenger or as a compat messenger, by its descriptor. */
    public MessengerConnection(IBinder binder) throws RemoteException {
        // The descriptor picks the wrapper: "android.os.IMessenger" fills first, the compat
        // descriptor fills second, and the other slot stays null.
        String interfaceDescriptor = binder.getInterfaceDescriptor();
        if ("android.os.IMessenger".equals(interfaceDescriptor)) {
            first = new Messenger(binder);
            second = null;
            return;
        }
        if ("com.google.android.gms.iid.IMessengerCompat".equals(interfaceDescriptor)) {
            second = new MessengerCompat(binder);
            first = null;
            return;
        }
        String s = String.valueOf(interfaceDescriptor);
        if (s.length() != 0) {
            "Invalid interface descriptor: ".concat(s);
        }
        // Every descriptor matching neither name, including null, ends in RemoteException.
        throw new RemoteException();
    }

    @Override
    public void onComplete(TaskSource task) {
        RequestTracker tracker = (RequestTracker) this.first;
        PendingRequest request = (PendingRequest) this.second;
        // Removal runs while holding tracker.lock, so it is serialized with any other block
        // synchronized on that same lock.
        synchronized (tracker.lock) {
            tracker.pendingRequests.remove(request);
            return;
        }
    }

    /** Sends the request again when a successful result asks for it via "google.messenger". */
    @Override
    public Object then(TaskSource task) {
        RpcClient client = (RpcClient) this.first;
        Bundle request = (Bundle) this.second;
        // A failed task is returned unchanged, with no retry.
        if (!task.isSuccessful()) {
            return task;
        }
        BaseBundle bundle = (Bundle) task.getResult();
        // A null result, or one without the "google.messenger" key, returns the original task;
        // otherwise the same request is sent again, and the returned task is fed from the retry
        // through a listener that runs on ImmediateExecutor.
        if (bundle != null && bundle.containsKey("google.messenger")) {
            TaskSource retry = client.sendRequest(request);
            ImmediateExecutor executor = ImmediateExecutor.INSTANCE;
            TaskCallbacks continuation = TaskCallbacks.RESULT;
            TaskSource chained = new TaskSource();
            ExecutorTaskListener listener = new ExecutorTaskListener(executor, continuation, chained, 0);
            retry.listenerQueue.add(listener);
            retry.flushIfComplete();
            return chained;
        }
        return task;
    }

    @Override
    public Object provide() {
        // Each call builds a new ServiceClient from the holder's context and a config freshly
        // produced by the second provider.
        Context context = ((ContextHolder) ((ContextSource) first).holder).context;
        Object config = ((ValueProvider) second).provide();
        return new ServiceClient(context, (ServiceConfig) config);
    }

    public MessengerConnection(Object first, Object second) {
        this.first = first;
        this.second = second;
    }

    /** A concurrent map paired with a reference queue. */
    public MessengerConnection() {
        // Initial capacity 16, load factor 0.75 and concurrency level 10.
        first = new ConcurrentHashMap<>(16, 0.75F, 10);
        second = new ReferenceQueue<>();
    }

    /**
     * The parameter order is reversed from the fields: the list goes into first and the owner into
     * second.
     */
    public MessengerConnection(EntryOwner owner, ArrayList list) {
        this.first = list;
        this.second = owner;
    }
}
