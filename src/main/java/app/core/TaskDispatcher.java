/*
 * Packs many unrelated callbacks into one class. Each instance holds a tag and a payload, and each
 * method casts the payload to the type it needs, so an instance answers only the methods that
 * match what it was built with; other calls throw ClassCastException. Only accept switches on the
 * tag, choosing among three binder calls. The other methods forward to a stream source, build or
 * parse six-byte device frames, keep a multi-value map over a ProbeMap, write length-prefixed
 * messages, or finish a billing activity.
 */
package app.core;

import android.content.Intent;
import android.os.Parcel;
import android.os.ResultReceiver;

import androidx.profileinstaller.ProfileInstallReceiver;

import com.android.billingclient.api.ProxyBillingActivityV2;
import com.google.android.gms.identitycredentials.GetCredentialRequest;

import java.nio.charset.Charset;
import java.util.Map;
import java.util.concurrent.ScheduledFuture;
import kotlin.Pair;
import kotlin.collections.MapsKt;
import kotlin.coroutines.Continuation;

import app.core.dispatch.CompletionListener;
import app.core.dispatch.LazyProvider;
import app.core.dispatch.StreamSource;

public final class TaskDispatcher implements StreamSource, ResponseParser, CompletionListener, ActivityResultHandler, BinderCall, SpringSpecs, SnapshotProvider, CommandEncoder, DiagnosticsSink {
    /**
     * Selects the branch in accept: 13 and 17 have their own calls, and any other value takes the
     * default branch.
     */
    public final int tag;
    public final Object payload;

    @Override
    public Object fetch(StreamCollector collector, Continuation continuation) {
        // Wraps the caller's collector in a ForwardingCollector before delegating, whereas
        // getStream returns the source's stream directly.
        return ((StreamSource) this.payload).fetch(new ForwardingCollector(collector, null, 1), continuation);
    }

    @Override
    public StreamState getStream() {
        return ((StreamSource) this.payload).getStream();
    }

    @Override
    public byte[] toBytes(Capability hapticEffect, CapabilityValue effectSource) {
        // Frames start with 0xAA and end with 0x55; the second byte selects the command.
        switch (hapticEffect.ordinal()) {
            case 0:
                // Ordinal 0 writes 1 for true and 0 for false at byte 2, so true gives {-86, 5, 1,
                // 0, 0, 85}. A null state yields no frame.
                Boolean state = effectSource.getState();
                if (state == null) {
                    return null;
                }
                return new byte[]{-86, 5, (byte) PassUtils.clampInt(state.booleanValue() ? 1 : 0, 0, 255), (byte) PassUtils.clampInt(0, 0, 255), (byte) PassUtils.clampInt(0, 0, 255), 85};
            case 1:
                Boolean state2 = effectSource.getState();
                if (state2 == null) {
                    return null;
                }
                // Ordinal 1 writes the inverse, so false gives {-86, 2, 1, 0, 0, 85}. Any other
                // ordinal yields no frame.
                return new byte[]{-86, 2, (byte) PassUtils.clampInt(!state2 ? 1 : 0, 0, 255), (byte) PassUtils.clampInt(0, 0, 255), (byte) PassUtils.clampInt(0, 0, 255), 85};
            default:
                return null;
        }
    }

    @Override
    public final void accept(Object obj, Object obj2) {
        // Checked exceptions from transact are passed through rethrow unchanged, since accept
        // cannot declare them.
        try {
            int i = this.tag;
            Object obj3 = this.payload;
            switch (i) {
                case 13: {
                    // Sends the request one way (flag 1 is FLAG_ONEWAY) with no reply parcel. It
                    // then completes the task with null without waiting for the remote side.
                    ParcelServiceClient client = (ParcelServiceClient) obj;
                    TaskSource taskSource = (TaskSource) obj2;
                    RemoteProxy proxy = (ParcelServiceProxy) client.q();
                    ServiceRequest request = (ServiceRequest) obj3;
                    Parcel obtain = Parcel.obtain();
                    obtain.writeInterfaceToken(proxy.descriptor);
                    int loaded = ParcelHelper.loaded;
                    // A leading int of 0 marks a null request; a 1 is followed by the request's
                    // own parcel form.
                    if (request == null) {
                        obtain.writeInt(0);
                    } else {
                        obtain.writeInt(1);
                        request.writeToParcel(obtain, 0);
                    }
                    try {
                        proxy.remote.transact(1, obtain, null, 1);
                    } finally {
                        // The parcel is recycled even when transact throws.
                        obtain.recycle();
                    }
                    taskSource.setResult(null);
                    return;
                }
                case 17: {
                    TaskSource taskSource = (TaskSource) obj2;
                    GetCredentialRequest getCredentialRequest = (GetCredentialRequest) obj3;
                    CredentialServiceClient client = (CredentialServiceClient) obj;
                    // The result arrives later through the CredentialCallback binder written into
                    // the parcel. This call only waits for the synchronous reply, whose
                    // readException rethrows a failure raised by the service.
                    CredentialCallback callback = new CredentialCallback(taskSource);
                    CredentialService service = (CredentialService) client.q();
                    CallOptions options = new CallOptions(-1, -1, 0, true);
                    RequestExtras extras = new RequestExtras(options, false);
                    extras.enabled = false;
                    CredentialServiceProxy proxy = (CredentialServiceProxy) service;
                    Parcel data = Parcel.obtain();
                    data.writeInterfaceToken("com.google.android.gms.identitycredentials.internal.IIdentityCredentialService");
                    int loaded = CredentialParcels.loaded;
                    data.writeStrongBinder(callback);
                    CredentialParcels.writeTyped(data, getCredentialRequest);
                    CredentialParcels.writeTyped(data, extras);
                    Parcel reply = Parcel.obtain();
                    try {
                        proxy.remote.transact(1, data, reply, 0);
                        reply.readException();
                    } finally {
                        data.recycle();
                        reply.recycle();
                    }
                    return;
                }
                default: {
                    // Passes a TaskCallbackBinder wrapping the task, followed by the params. The
                    // proxy supplies the parcel and sends it with code 13.
                    CallbackServiceClient client = (CallbackServiceClient) obj;
                    TaskSource taskSource = (TaskSource) obj2;
                    TaskCallbackBinder callback = new TaskCallbackBinder(taskSource, 2);
                    RemoteServiceProxy proxy = (RemoteServiceProxy) client.q();
                    ServiceParams params = (ServiceParams) obj3;
                    Parcel data = proxy.obtainParcel();
                    int loaded = ServiceParcels.loaded;
                    data.writeStrongBinder(callback);
                    ServiceParcels.writeTyped(data, params);
                    proxy.transact(data, 13);
                    return;
                }
            }
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    /**
     * Cancels the wrapped ScheduledFuture. The false argument means a run already in progress is
     * not interrupted.
     */
    @Override
    public final void cancel2(PendingTask task) {
        ((ScheduledFuture) this.payload).cancel(false);
    }

    @Override
    public final Object createSnapshot() {
        // Each call takes a fresh value from the provider and wraps it in a new SourceSnapshot.
        Object value = ((SourceProvider) this.payload).provide();
        return new SourceSnapshot((SourceValue) value);
    }

    @Override
    public final void finishActivity(Object obj) {
        // Parses the billing response code from the result intent and sends it, with the intent's
        // extras or null when there is no intent, to the activity's result receiver if one is set.
        // The activity finishes either way.
        ProxyBillingActivityV2 proxyBillingActivityV2 = (ProxyBillingActivityV2) this.payload;
        ActivityOutcome outcome = (ActivityOutcome) obj;
        Intent intent = outcome.data;
        int responseCode = BillingIntents.parseResult(intent, "ProxyBillingActivityV2").responseCode;
        ResultReceiver resultReceiver = proxyBillingActivityV2.I;
        if (resultReceiver != null) {
            resultReceiver.send(responseCode, intent == null ? null : intent.getExtras());
        }
        int resultCode = outcome.resultCode;
        proxyBillingActivityV2.finish();
    }

    @Override
    public final FloatAnimSpec get(int i) {
        // Every index gets the same spring spec, the one built by the two-float constructor.
        return (SpringAnimSpec) this.payload;
    }

    @Override
    public final Map getStructureProperties() {
        return (Map) this.payload;
    }

    public final long getTime() {
        // Reads the time from the wrapped TickSource on every call.
        return ((TickSource) this.payload).currentTime();
    }

    /**
     * Stores a value under a key, keeping several values in a ProbeTable. indexOf returns the slot
     * for a present key and the bitwise complement of the insertion slot otherwise; for example,
     * -4 means write at slot 3.
     */
    public final void put(Object obj, Object obj2) {
        ProbeMap probeMap = (ProbeMap) this.payload;
        int d = probeMap.indexOf(obj);
        boolean z = d < 0;
        Object obj3 = z ? null : probeMap.values[d];
        if (obj3 != null) {
            // An existing table gains the value, and a different single value is replaced by a
            // table holding both. The identical object leaves the entry unchanged.
            if (obj3 instanceof ProbeTable) {
                ((ProbeTable) obj3).add(obj2);
                obj2 = obj3;
            } else if (obj3 != obj2) {
                ProbeTable probeTable = new ProbeTable();
                probeTable.add(obj3);
                probeTable.add(obj2);
                obj2 = probeTable;
            } else {
                obj2 = obj3;
            }
        }
        if (z) {
            int i = ~d;
            probeMap.keys[i] = obj;
            probeMap.values[i] = obj2;
            return;
        }
        probeMap.values[d] = obj2;
    }

    /**
     * Removes one key-value pair and reports whether it was there. For a table, the value is
     * dropped and the key goes once the table is empty. A single value must match by equals, and
     * then the key goes.
     */
    public final boolean remove(Object obj, Object obj2) {
        ProbeMap probeMap = (ProbeMap) this.payload;
        Object current = probeMap.get(obj);
        if (current == null) {
            return false;
        }
        if (current instanceof ProbeTable) {
            ProbeTable probeTable = (ProbeTable) current;
            boolean j = probeTable.remove(obj2);
            if (j && probeTable.isEmpty()) {
                probeMap.remove(obj);
            }
            return j;
        } else if (!current.equals(obj2)) {
            return false;
        } else {
            probeMap.remove(obj);
            return true;
        }
    }

    // Removes the value from every key; keys left without values are dropped.
    public final void removeValue(Object obj) {
        // Walks the metadata words, each holding eight one-byte slot markers. A marker below 128
        // marks an occupied slot at index word * 8 + marker position.
        ProbeMap probeMap = (ProbeMap) this.payload;
        long[] jArr = probeMap.metadata;
        int length = jArr.length - 2;
        if (length >= 0) {
            int i = 0;
            while (true) {
                long j = jArr[i];
                // The mask test skips a word in which every marker has its high bit set and its
                // low bit clear, a pattern no occupied marker matches.
                if (((~j) << 7 & j & -9187201950435737472L) != -9187201950435737472L) {
                    // Scans 8 markers in each word except the last, which gets 7 and then ends the
                    // walk. For example, metadata of length 3 gives words 0 and 1, so slots 0 to 7
                    // and then 8 to 14.
                    int i2 = 8 - ((~(i - length)) >>> 31);
                    for (int i3 = 0; i3 < i2; i3++) {
                        if ((j & 255) < 128) {
                            int i4 = (i << 3) + i3;
                            Object obj2 = probeMap.keys[i4];
                            Object obj3 = probeMap.values[i4];
                            boolean z = false;
                            // A single value is dropped only if it is the same object. A table
                            // that becomes empty has its key removed.
                            if (obj3 instanceof ProbeTable) {
                                ProbeTable probeTable = (ProbeTable) obj3;
                                probeTable.remove(obj);
                                if (probeTable.isEmpty()) {
                                    z = true;
                                }
                            } else if (obj3 == obj) {
                                z = true;
                            }
                            if (z) {
                                probeMap.removeAt(i4);
                            }
                        }
                        j >>= 8;
                    }
                    if (i2 != 8) {
                        return;
                    }
                }
                if (i != length) {
                    i++;
                } else {
                    return;
                }
            }
        }
    }

    @Override
    public final void setResultCode2(int i, Object obj) {
        if (i == 6 || i == 7 || i == 8) {
            Throwable error = (Throwable) obj;
        }
        ((ProfileInstallReceiver) this.payload).setResultCode(i);
    }

    /**
     * Writes field i as a tag with type 2, then the message's serialized size, then its body
     * through the serializer with this instance as the writer adapter.
     */
    public final void writeMessage(int i, Object obj, Serializer serializer) throws EncodingException {
        MessageWriter messageWriter = (MessageWriter) this.payload;
        ProtoMessage message = (ProtoMessage) obj;
        messageWriter.writeTag(i, 2);
        messageWriter.writeLength(message.getSerializedSize(serializer));
        serializer.writeTo(message, this);
    }

    @Override
    public final Pair parseResponse(byte[] bArr) {
        // Accepts only arrays of at least 6 bytes whose byte 0 is -86 and byte 5 is 85. Byte 1 is
        // the code, and byte 2 is the value, read as 0 to 255 through & 255.
        Byte valueOf = (bArr.length < 6 || !(bArr[0] == -86 && bArr[5] == 85)) ? null : Byte.valueOf(bArr[1]);
        if (valueOf == null) {
            return null;
        }
        byte byteValue = valueOf.byteValue();
        Integer valueOf2 = (bArr.length < 6 || !(bArr[0] == -86 && bArr[5] == 85)) ? null : Integer.valueOf(bArr[2] & 255);
        if (valueOf2 == null) {
            return null;
        }
        int intValue = valueOf2.intValue();
        // Code 12 maps to MOTOR_TOGGLE, true when the value is 0, and code 15 maps to BURST, true
        // when the value is 1; any other code gives null. For example, {-86, 15, 1, 0, 0, 85}
        // yields (BURST, true). These codes match the map built by the tag 6 constructor.
        if (byteValue == 12) {
            return new Pair(Capability.MOTOR_TOGGLE, new FlagValue(intValue == 0));
        }
        if (byteValue != 15) {
            return null;
        }
        return new Pair(Capability.BURST, new FlagValue(intValue == 1));
    }

    /**
     * General constructor: the caller must pair the tag with a payload of the type the intended
     * methods cast to.
     */
    public TaskDispatcher(int i, Object obj) {
        this.tag = i;
        this.payload = obj;
    }

    public TaskDispatcher(DependencySource source) {
        this.tag = 19;
        // Builds the provider chain; each step is cached.
        ModuleFactory factory = new ModuleFactory(11, source);
        // Every step is built from the same factory. The second provider depends on the first, the
        // combined one depends on the second and third, and the wrapped result becomes the
        // payload.
        LazyProvider first = ProviderCache.memoize(new IndexedFactory(factory, 1));
        LazyProvider second = ProviderCache.memoize(new DependentFactory(factory, first));
        LazyProvider third = ProviderCache.memoize(new IndexedFactory(factory, 0));
        LazyProvider combined = ProviderCache.memoize(new CombinedFactory(second, third, factory, 15));
        this.payload = ProviderCache.memoize(new WrappedFactory(14, combined));
    }

    public TaskDispatcher(MessageWriter messageWriter) {
        this.tag = 16;
        Charset charset = EncodingDefaults.CHARSET;
        this.payload = messageWriter;
        // The writer keeps this instance as its adapter, and writeMessage writes back into that
        // same writer.
        messageWriter.writerAdapter = this;
    }

    public TaskDispatcher(ClientConfig config, ServiceParams params) {
        this.tag = 18;
        this.payload = params;
    }

    public TaskDispatcher(int i) {
        this.tag = i;
        // Tag 6 holds a capability-to-code map (MOTOR_TOGGLE to 12, BURST to 15) that matches
        // parseResponse. Any other tag starts an empty ProbeMap for put, remove and removeValue.
        switch (i) {
            case 6:
                this.payload = MapsKt.mapOf(new Pair[]{new Pair(Capability.MOTOR_TOGGLE, (byte) 12), new Pair(Capability.BURST, (byte) 15)});
                return;
            default:
                long[] emptyMetadata = ProbeTables.EMPTY_METADATA;
                this.payload = new ProbeMap();
                return;
        }
    }

    public TaskDispatcher(float f, float f2) {
        this.tag = 9;
        // Tag 9 holds the spec that get(int) returns, with the third argument fixed at 0.01f.
        this.payload = new SpringAnimSpec(f, f2, 0.01f);
    }

    // Rethrows checked binder exceptions without declaring them.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to T is erased, so the original Throwable is thrown as is. The RuntimeException
        // return type only lets callers write throw rethrow(...).
        throw (T) thrown;
    }
}
