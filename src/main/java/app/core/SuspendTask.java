/*
 * A coroutine body that runs one of several unrelated jobs, chosen by taskId: ids 0 to 11 each
 * have their own branch, and any other id runs the browser branch. create copies the captured
 * values into a fresh instance for each run, and for most ids it puts the coroutine's receiver
 * into primaryArg. invoke builds that copy and runs invokeSuspend on it straight away. The
 * branches read text from a content Uri, load channel presence, swap a stored job, smooth and
 * record stroke samples, compare outcome priorities, run a blocking callback tied to the scope's
 * job, dispatch a payload, attach a lifecycle observer, decide room-access and pass-auth steps,
 * merge synced devices and start browser tasks. No branch calls a suspending function, so each one
 * returns its result directly.
 */
package app.core;

import android.content.Context;
import android.net.Uri;
import android.os.SystemClock;

import com.nornerix.app.shared.NativeAdaptiveStrokeSynthesizer;
import com.nornerix.app.shared.NativePositionFilter;

import io.ably.lib.realtime.Channel;
import io.ably.lib.types.Param;
import io.ably.lib.types.PresenceMessage;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.Collection;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.CancellationException;
import java.util.concurrent.atomic.AtomicIntegerFieldUpdater;
import java.util.concurrent.atomic.AtomicReference;

import org.json.JSONObject;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleCoroutineScopeImpl;
import kotlin.Result;
import kotlin.ResultKt;
import kotlin.io.TextStreamsKt;
import kotlin.jvm.functions.Function0;
import kotlin.math.MathKt;
import kotlin.ranges.RangesKt;
import kotlin.text.Charsets;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.Job;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.collections.CollectionsKt;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlin.coroutines.CoroutineContext;
import kotlinx.coroutines.JobKt;

public final class SuspendTask extends SuspendLambda implements Function2<Object, Object, Object> {
    /**
     * Selects the branch in create, invoke and invokeSuspend; it is fixed for the life of an
     * instance and copied into every instance that create makes.
     */
    public final int taskId;
    /**
     * Not final because create assigns the coroutine receiver here after construction for ids 1 to
     * 7 and the default id; for ids 0, 8, 9, 10 and 11 it holds a value captured through the
     * four-argument constructor.
     */
    public Object primaryArg;
    /**
     * The captured value the branch works on, such as the Uri, channel holder, job holder,
     * controller or view model; it is set once in either constructor.
     */
    public final Object secondaryArg;

    /**
     * Used when both values are captured up front; the arity 2 given to SuspendLambda matches the
     * two-argument invoke.
     */
    public SuspendTask(Object obj, Object obj2, Continuation continuation, int i) {
        super(2, continuation);
        this.taskId = i;
        this.primaryArg = obj;
        this.secondaryArg = obj2;
    }

    /**
     * Leaves primaryArg null until create fills it with the receiver.
     */
    public SuspendTask(int i, Continuation continuation, Object obj) {
        super(2, continuation);
        this.taskId = i;
        this.secondaryArg = obj;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
         // Each run gets a new instance, so one captured task can be started more than once
         // without sharing state. For ids 0, 8, 9, 10 and 11 the receiver obj is ignored and both
         // stored values are carried over.
         switch (this.taskId) {
            case 0:
                return new SuspendTask((Context) this.primaryArg, (Uri) this.secondaryArg, continuation, 0);
            case 1:
                SuspendTask suspendTask = new SuspendTask(1, continuation, (ChannelRef) this.secondaryArg);
                suspendTask.primaryArg = obj;
                return suspendTask;
            case 2:
                SuspendTask suspendTask2 = new SuspendTask(2, continuation, (SyncJobHolder) this.secondaryArg);
                suspendTask2.primaryArg = obj;
                return suspendTask2;
            case 3:
                SuspendTask suspendTask3 = new SuspendTask(3, continuation, (DataBridgeController) this.secondaryArg);
                suspendTask3.primaryArg = obj;
                return suspendTask3;
            case 4:
                SuspendTask suspendTask4 = new SuspendTask(4, continuation, (Outcome) this.secondaryArg);
                suspendTask4.primaryArg = obj;
                return suspendTask4;
            case 5:
                SuspendTask suspendTask5 = new SuspendTask(5, continuation, (Function0) this.secondaryArg);
                suspendTask5.primaryArg = obj;
                return suspendTask5;
            case 6:
                SuspendTask suspendTask6 = new SuspendTask(6, continuation, (Payload) this.secondaryArg);
                suspendTask6.primaryArg = obj;
                return suspendTask6;
            case 7:
                SuspendTask suspendTask7 = new SuspendTask(7, continuation, (LifecycleCoroutineScopeImpl) this.secondaryArg);
                suspendTask7.primaryArg = obj;
                return suspendTask7;
            case 8:
                return new SuspendTask((RoomAccessViewModel) this.primaryArg, (MutableState) this.secondaryArg, continuation, 8);
            case 9:
                return new SuspendTask((String) this.primaryArg, (List) this.secondaryArg, continuation, 9);
            case 10:
                return new SuspendTask((String) this.primaryArg, (String) this.secondaryArg, continuation, 10);
            case 11:
                return new SuspendTask((PassAuthViewModel) this.primaryArg, (MutableState) this.secondaryArg, continuation, 11);
            // Any id outside 0 to 11 is rebuilt with id 12, which also lands here on its next
            // create.
            default:
                SuspendTask suspendTask8 = new SuspendTask(12, continuation, (BrowserViewModel) this.secondaryArg);
                suspendTask8.primaryArg = obj;
                return suspendTask8;
        }
    }

    @Override // app.core.Function2
    public final Object invoke(Object obj, Object obj2) {
         // Ids 0, 2, 4 and 5 return the body's own result (text or null, a Boolean, or the
         // callback's value); every other id discards it and returns Unit.
         switch (this.taskId) {
                case 0:
                    return ((SuspendTask) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
                case 1:
                    SuspendTask suspendTask = (SuspendTask) create((CoroutineScope) obj, (Continuation) obj2);
                    Unit unit = Unit.INSTANCE;
                    suspendTask.invokeSuspend(unit);
                    return unit;
                case 2:
                    return ((SuspendTask) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
                case 3:
                    // Id 3 receives a stroke event as its first argument instead of a scope.
                    SuspendTask suspendTask2 = (SuspendTask) create((StrokeEvent) obj, (Continuation) obj2);
                    Unit unit2 = Unit.INSTANCE;
                    suspendTask2.invokeSuspend(unit2);
                    return unit2;
                case 4:
                    // Id 4 receives the outcome to compare against the captured one.
                    return ((SuspendTask) create((Outcome) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
                case 5:
                    return ((SuspendTask) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
                case 6:
                    // Id 6 receives the dispatcher to send the captured payload to.
                    SuspendTask suspendTask3 = (SuspendTask) create((Dispatcher) obj, (Continuation) obj2);
                    Unit unit3 = Unit.INSTANCE;
                    suspendTask3.invokeSuspend(unit3);
                    return unit3;
                case 7:
                    SuspendTask suspendTask4 = (SuspendTask) create((CoroutineScope) obj, (Continuation) obj2);
                    Unit unit4 = Unit.INSTANCE;
                    suspendTask4.invokeSuspend(unit4);
                    return unit4;
                case 8:
                    SuspendTask suspendTask5 = (SuspendTask) create((CoroutineScope) obj, (Continuation) obj2);
                    Unit unit5 = Unit.INSTANCE;
                    suspendTask5.invokeSuspend(unit5);
                    return unit5;
                case 9:
                    SuspendTask suspendTask6 = (SuspendTask) create((CoroutineScope) obj, (Continuation) obj2);
                    Unit unit6 = Unit.INSTANCE;
                    suspendTask6.invokeSuspend(unit6);
                    return unit6;
                case 10:
                    SuspendTask suspendTask7 = (SuspendTask) create((CoroutineScope) obj, (Continuation) obj2);
                    Unit unit7 = Unit.INSTANCE;
                    suspendTask7.invokeSuspend(unit7);
                    return unit7;
                case 11:
                    SuspendTask suspendTask8 = (SuspendTask) create((CoroutineScope) obj, (Continuation) obj2);
                    Unit unit8 = Unit.INSTANCE;
                    suspendTask8.invokeSuspend(unit8);
                    return unit8;
                default:
                    SuspendTask suspendTask9 = (SuspendTask) create((CoroutineScope) obj, (Continuation) obj2);
                    Unit unit9 = Unit.INSTANCE;
                    suspendTask9.invokeSuspend(unit9);
                    return unit9;
            }
    }

    @Override
    public final Object invokeSuspend(Object obj) {
         // Result flag shared by the Boolean-returning ids 2 and 4; it stays false unless a branch
         // sets it.
         boolean result = false;
        Unit unit = Unit.INSTANCE;
        switch (this.taskId) {
            case 0:
                // Rethrows if the coroutine resumed with a failure; every branch does this before
                // doing its work.
                ResultKt.throwOnFailure(obj);
                // Any exception while opening or reading yields null instead of failing the
                // coroutine, and a null stream from the resolver also yields null.
                try {
                    InputStream openInputStream = ((Context) this.primaryArg).getContentResolver().openInputStream((Uri) this.secondaryArg);
                    if (openInputStream != null) {
                        // Reads the whole stream as UTF-8 through an 8192-char buffer;
                        // try-with-resources closes the reader and, through it, the underlying
                        // stream.
                        try (BufferedReader reader = new BufferedReader(new InputStreamReader(openInputStream, Charsets.UTF_8), 8192)) {
                            return TextStreamsKt.readText(reader);
                        }
                    }
                    return null;
                } catch (Exception unused) {
                    return null;
                }
            case 1:
                CoroutineScope coroutineScope = (CoroutineScope) this.primaryArg;
                ResultKt.throwOnFailure(obj);
                ChannelRef channelHolder = (ChannelRef) this.secondaryArg;
                Object obj2 = null;
                // The presence query asks the library to wait for presence sync and holds the
                // channel object's monitor while it runs. Any throwable becomes a Result failure,
                // so the loop below is skipped instead of the coroutine failing.
                try {
                    Channel realtimeChannel = channelHolder.channel;
                    synchronized (realtimeChannel) {
                        obj2 = realtimeChannel.presence.get(new Param("waitForSync", String.valueOf(true)));
                    }
                } catch (Throwable error) {
                    obj2 = ResultKt.createFailure(error);
                }
                // Any result that is not a failure is treated as the presence array; a null array
                // also skips the loop.
                PresenceMessage[] presenceMessageArr = (PresenceMessage[]) (!(obj2 instanceof Result.Failure) ? obj2 : null);
                if (presenceMessageArr != null) {
                    // Each presence member is forwarded to the realtime manager in array order.
                    for (PresenceMessage presenceMessage : presenceMessageArr) {
                        RealtimeManager realtimeManager = RealtimeManager.INSTANCE;

                        realtimeManager.onRoomPresence(presenceMessage);
                    }
                }
                return unit;
            case 2:
                ResultKt.throwOnFailure(obj);
                CoroutineScope coroutineScope2 = (CoroutineScope) this.primaryArg;
                SyncJobHolder syncJobHolder = (SyncJobHolder) this.secondaryArg;
                // Takes and clears the previously stored job before launching, so the new
                // GattSuspendTask receives the old job, possibly null.
                Job andSet = (Job) syncJobHolder.jobRef.getAndSet(null);
                AtomicReference atomicReference = syncJobHolder.jobRef;
                Job launchedJob = BuildersKt.launch(coroutineScope2, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new GattSuspendTask(andSet, syncJobHolder, null, 18));
                // Stores the new job only while the slot is empty. A successful swap returns true.
                // If another caller stored a job first, it returns false and the slot keeps that
                // other job. If the slot is emptied again between the two checks, the loop
                // retries.
                while (true) {
                    if (atomicReference.compareAndSet(null, launchedJob)) {
                        result = true;
                        break;
                    } else if (atomicReference.get() != null) {
                        break;
                    }
                }
                return Boolean.valueOf(result);
            case 3:
                ResultKt.throwOnFailure(obj);
                DataBridgeController dataBridgeController = (DataBridgeController) this.secondaryArg;
                StrokeEvent strokeEvent = (StrokeEvent) this.primaryArg;
                // Move events update the levels and the recording, end events reset the
                // controller, and any other event type goes to the unreachable branch.
                if (strokeEvent instanceof StrokeMoveEvent) {
                    StrokeMoveEvent strokeMoveEvent = (StrokeMoveEvent) strokeEvent;
                    MutableStateFlow entitlementStateFlow = dataBridgeController.strokeActive;
                    int level = strokeMoveEvent.level;
                    long elapsedRealtime = SystemClock.elapsedRealtime();
                    // The native filter gets the raw level and the current elapsed time in
                    // milliseconds. When it returns samples, the first sample's position becomes
                    // primaryLevel; otherwise the previous primaryLevel is kept.
                    List filtered = NativePositionFilter.INSTANCE.filter(level, elapsedRealtime);
                    if (!filtered.isEmpty()) {
                        dataBridgeController.primaryLevel = ((PositionSample) CollectionsKt.first(filtered)).position;
                    }
                    int primaryLevel = dataBridgeController.primaryLevel;
                    // Converted to seconds because the smoothing below works in seconds and Hz.
                    double now = elapsedRealtime / 1000.0d;
                    StrokeBuffer strokeBuffer = dataBridgeController.sampleBuffer;
                    // Clamped to 0..100 before smoothing, e.g. 130 becomes 100.
                    double position = RangesKt.coerceIn(primaryLevel, 0, 100);
                    // The first sample seeds the filter with zero velocity and is used unsmoothed.
                    if (!strokeBuffer.initialized) {
                        strokeBuffer.initialized = true;
                        strokeBuffer.lastTime = now;
                        strokeBuffer.positions.value = Double.valueOf(position);
                        strokeBuffer.velocities.value = Double.valueOf(0.0d);
                    } else {
                        // adaptive low-pass smoothing: the position cutoff rises with the filtered speed
                        double dt = now - strokeBuffer.lastTime;
                        // dt is floored at 1 ms, so two samples with the same timestamp cannot
                        // divide by zero.
                        if (dt < 0.001d) {
                            dt = 0.001d;
                        }
                        strokeBuffer.lastTime = now;
                        Double lastPosition = (Double) strokeBuffer.positions.value;
                        // Raw velocity in level units per second; it is 0 when no previous
                        // position is stored.
                        double velocity = (position - (lastPosition != null ? lastPosition.doubleValue() : position)) / dt;
                        SampleRing menuCallbackHolder = strokeBuffer.velocities;
                        // 0.159... is 1/(2π), which makes this a first-order low-pass weight with
                        // a fixed 1 Hz cutoff, alpha = 1/(1 + 1/(2π·dt)). E.g. dt = 0.016 s gives
                        // 9.947 + 1 = 10.947, so alpha ≈ 0.091.
                        double velocityAlpha = 1.0d / ((0.15915494309189535d / dt) + 1.0d);
                        Double lastVelocity = (Double) menuCallbackHolder.value;
                        if (lastVelocity != null) {
                            velocity = ((velocity - lastVelocity.doubleValue()) * velocityAlpha) + lastVelocity.doubleValue();
                        }
                        menuCallbackHolder.value = Double.valueOf(velocity);
                        // The cutoff grows by 0.007 Hz per unit/s of smoothed speed, in either
                        // direction; e.g. a speed of 100 units/s gives 1.7 Hz, so faster strokes
                        // are followed more closely.
                        double cutoff = (Math.abs(velocity) * 0.007d) + 1.0d;
                        SampleRing menuCallbackHolder2 = strokeBuffer.positions;
                        // Same weight formula with the speed-dependent cutoff. E.g. cutoff 1.7 Hz
                        // and dt 0.016 s: 1/(2π·1.7) = 0.0936, divided by 0.016 gives 5.85, so
                        // alpha ≈ 0.146.
                        double positionAlpha = 1.0d / ((1.0d / (6.283185307179586d * cutoff) / dt) + 1.0d);
                        Double previousPosition = (Double) menuCallbackHolder2.value;
                        if (previousPosition != null) {
                            position = ((position - previousPosition.doubleValue()) * positionAlpha) + previousPosition.doubleValue();
                        }
                        menuCallbackHolder2.value = Double.valueOf(position);
                    }
                    // Rounded and clamped again, then written to both currentLevel and
                    // secondaryLevel.
                    int smoothed = RangesKt.coerceIn(MathKt.roundToInt(position), 0, 100);
                    dataBridgeController.currentLevel = smoothed;
                    dataBridgeController.secondaryLevel = smoothed;
                    // strokeActive is reset to false before the adaptive and display updates, so
                    // the end-stop sync below runs only if it reads true again afterwards.
                    entitlementStateFlow.setValue(Boolean.FALSE);
                    // Adaptive synthesis runs only when adaptiveEnabled is true and the mode is
                    // AI. It uses the raw level, the filtered primaryLevel, the event's x, y and
                    // pressure, and the smoothed secondaryLevel.
                    if (((Boolean) dataBridgeController.adaptiveEnabled.getValue()).booleanValue() && dataBridgeController.mode.getValue() == BridgeMode.AI) {
                        dataBridgeController.applyUpdate(NativeAdaptiveStrokeSynthesizer.INSTANCE.synthesize(elapsedRealtime, level, dataBridgeController.primaryLevel, strokeMoveEvent.x, strokeMoveEvent.y, strokeMoveEvent.pressure), dataBridgeController.secondaryLevel);
                    }
                    dataBridgeController.applyDisplayLevel();
                    // A sync fires only while timerArmed, only at the end stops 0 or 100, and only
                    // when the level differs from lastSyncedLevel or at least 120 ms have passed
                    // since lastSyncTime. It then disarms the timer and stamps the time.
                    if (dataBridgeController.timerArmed && ((Boolean) entitlementStateFlow.getValue()).booleanValue()) {
                        int currentLevel = dataBridgeController.currentLevel;
                        if (currentLevel == 0 || currentLevel == 100) {
                            Integer num = dataBridgeController.lastSyncedLevel;
                            if (num == null || num.intValue() != currentLevel || elapsedRealtime - dataBridgeController.lastSyncTime >= 120) {
                                dataBridgeController.lastSyncTime = elapsedRealtime;
                                dataBridgeController.timerArmed = false;
                                dataBridgeController.syncDevices(false);
                            }
                        }
                    }
                    // A recording timestamp comes from the recorder's timer when one is set;
                    // otherwise it is 0.
                    RecordingManager forContext = RecordingManager.Companion.getInstance(dataBridgeController.appContext);
                    if (forContext.recording) {
                        Function0 panelHeaderHandler = forContext.timer;
                        long longValue = panelHeaderHandler != null ? ((Number) panelHeaderHandler.invoke()).longValue() : 0L;
                        int outputLevel = dataBridgeController.currentLevel;
                        List list = forContext.actions;
                        List list2 = forContext.unfilteredActions;
                        // A raw level of 101 is never recorded. Raw and output levels above 99 are
                        // stored as 99, e.g. an output of 100 is saved as 99.
                        if (forContext.recording && level != 101) {
                            if (level > 99) {
                                level = 99;
                            }
                            if (outputLevel > 99) {
                                outputLevel = 99;
                            }
                            // Appends when the list is empty or the time is not before its last
                            // entry; otherwise addAction places it. Both lists take the same
                            // branch, so their entries stay paired.
                            if (list2.isEmpty() || longValue >= ((Number) ((ObjectPair) CollectionsKt.last(list2)).first).longValue()) {
                                list2.add(new ObjectPair(Long.valueOf(longValue), Integer.valueOf(level)));
                                list.add(new ObjectPair(Long.valueOf(longValue), Integer.valueOf(outputLevel)));
                            } else {
                                RecordingManager.addAction(list2, longValue, level);
                                RecordingManager.addAction(list, longValue, outputLevel);
                            }
                        }
                    }
                } else if (strokeEvent instanceof StrokeEndEvent) {
                    dataBridgeController.reset();
                } else {
                    Failures.unreachable();
                    return null;
                }
                return unit;
            case 4:
                ResultKt.throwOnFailure(obj);
                Outcome outcome = (Outcome) this.primaryArg;
                // True only when the received outcome is a Fingerprint whose priority is not
                // greater than the captured outcome's. E.g. priorities 2 against 3 give true, 4
                // against 3 give false, and any non-Fingerprint gives false.
                if (!(outcome instanceof Fingerprint) || outcome.priority > ((Outcome) this.secondaryArg).priority) {
                } else {
                    result = true;
                }
                return Boolean.valueOf(result);
            case 5:
                ResultKt.throwOnFailure(obj);
                CoroutineContext coroutineContext = ((CoroutineScope) this.primaryArg).getCoroutineContext();
                Function0 callbackSource = (Function0) this.secondaryArg;
                try {
                    // lets the InterruptedException handler below compile
                    if (false) {
                        throw (InterruptedException) null;
                    }
                    // Registers the continuation to be notified when the scope's Job completes,
                    // and keeps the returned handle in completion.
                    ThreadBoundContinuation threadBoundContinuation = new ThreadBoundContinuation();
                    threadBoundContinuation.completion = JobKt.invokeOnCompletion(JobKt.getJob(coroutineContext), true, threadBoundContinuation);
                    AtomicIntegerFieldUpdater atomicIntegerFieldUpdater = ThreadBoundContinuation.STATE_UPDATER;
                    // Spins until the state reads 0 (the compare-and-set to 0 then succeeds) or
                    // reads 2 or 3; any other state is reported as illegal and the callback is
                    // never run.
                    while (true) {
                        int state = atomicIntegerFieldUpdater.get(threadBoundContinuation);
                        if (state != 0) {
                            if (state == 2 || state == 3) {
                                break;
                            }
                            ThreadBoundContinuation.illegalState(state);
                            throw null;
                        } else if (atomicIntegerFieldUpdater.compareAndSet(threadBoundContinuation, state, 0)) {
                            break;
                        }
                    }
                    // The callback runs on the current thread, and complete() runs even if it
                    // throws, so the continuation's bookkeeping is finished on both the normal and
                    // the exceptional path.
                    try {
                        return callbackSource.invoke();
                    } finally {
                        threadBoundContinuation.complete();
                    }
                } catch (InterruptedException e) {
                    // An interrupt during the blocking call surfaces as a CancellationException
                    // caused by the interrupt, so coroutine machinery treats it as cancellation
                    // rather than as a failure.
                    throw (CancellationException) new CancellationException("Blocking call was interrupted due to parent cancellation").initCause(e);
                }
            case 6:
                Dispatcher dispatcher = (Dispatcher) this.primaryArg;
                ResultKt.throwOnFailure(obj);
                // Forwards the captured payload's value to the received dispatcher under
                // EventType.ANY.
                dispatcher.dispatch(EventType.ANY, ((Payload) this.secondaryArg).value);
                return unit;
            case 7:
                ResultKt.throwOnFailure(obj);
                CoroutineScope coroutineScope3 = (CoroutineScope) this.primaryArg;
                LifecycleCoroutineScopeImpl lifecycleObserverHolder = (LifecycleCoroutineScopeImpl) this.secondaryArg;
                Lifecycle lifecycleRegistry = lifecycleObserverHolder.getLifecycle$lifecycle_common();
                // When the lifecycle is at least INITIALIZED, the holder starts observing it.
                // Otherwise, since only DESTROYED orders below INITIALIZED, the receiver scope's
                // job is cancelled.
                if (lifecycleRegistry.getCurrentState().compareTo(Lifecycle.State.INITIALIZED) >= 0) {
                    lifecycleRegistry.addObserver(lifecycleObserverHolder);
                } else {
                    Job job = (Job) coroutineScope3.getCoroutineContext().get(Job.Key);
                    // A scope without a Job is left running.
                    if (job != null) {
                        job.cancel(null);
                    }
                }
                return unit;
            case 8:
                SessionAction sessionAction = SessionAction.KEEP;
                SessionAction sessionAction2 = SessionAction.INVALIDATE;
                SessionAction sessionAction3 = SessionAction.COMPLETE;
                ResultKt.throwOnFailure(obj);
                RoomAccessViewModel roomAccessViewModel = (RoomAccessViewModel) this.primaryArg;
                Identity identity = (Identity) ((MutableState) this.secondaryArg).getValue();
                RoomAccessInfo roomAccessInfo = (RoomAccessInfo) roomAccessViewModel.info.getValue();
                // Nothing happens until room access info has loaded.
                if (roomAccessInfo != null) {
                    ApiClient authManager = ApiClient.INSTANCE;
                    AuthState authState = (AuthState) ApiClient.stateView.getValue();
                    UserAccount user = authState.getUser();
                    String userEmail = user != null ? user.email : null;
                    boolean hasToken = authState.getSession() != null;
                    boolean isPending = authState.isConfirmingIdentity();
                    boolean isLoading = authState.getLoading();
                    boolean hasUsableAccount = ApiClient.hasUsableAccount();
                    String identityUserId = identity != null ? identity.userId : null;
                    String identityEmail = identity != null ? identity.email : null;
                    String roomEmail = roomAccessInfo.email;
                    boolean isOwner = roomAccessInfo.isOwner;
                    // While auth is loading or confirming, the action is KEEP. COMPLETE needs an
                    // owner with a usable account plus either a signed-in email and an identity
                    // matching the room's userId and that email, or no identity userId and a room
                    // email equal to the signed-in email. Otherwise the action is INVALIDATE if
                    // the account is usable, the emails differ, or session presence differs from
                    // hasSession, and KEEP if none of these hold.
                    SessionAction sessionAction4 = (isLoading || isPending) ? sessionAction : ((!isOwner || !hasUsableAccount || userEmail == null || !Intrinsics.areEqual(identityUserId, roomAccessInfo.userId) || !Intrinsics.areEqual(identityEmail, userEmail)) && (!isOwner || identityUserId != null || roomEmail == null || !roomEmail.equals(userEmail) || !hasUsableAccount)) ? (hasUsableAccount || !Intrinsics.areEqual(userEmail, roomEmail) || hasToken != roomAccessInfo.hasSession) ? sessionAction2 : sessionAction : sessionAction3;
                    // Ordinal 0 leaves the view model alone, while ordinals 1 and 2 both call
                    // refresh, so only the first declared constant skips the refresh.
                    int ordinal = sessionAction4.ordinal();
                    if (ordinal != 0) {
                        if (ordinal != 1 && ordinal != 2) {
                            Failures.unreachable();
                            return null;
                        }
                        roomAccessViewModel.refresh();
                    }
                }
                return unit;
            case 9:
                ResultKt.throwOnFailure(obj);
                String senderId = (String) this.primaryArg;
                List list3 = (List) this.secondaryArg;
                // Device lists sent under this user's own id are ignored.
                if (!Intrinsics.areEqual(senderId, DeviceSync.getUserId())) {
                    for (JSONObject jSONObject : (List<JSONObject>) list3) {
                        // Entries that fail to parse come back null and are skipped.
                        SyncDevice parseDevice = DeviceSync.parseDevice(jSONObject, senderId);
                        if (parseDevice != null) {
                            MutableStateFlow entitlementStateFlow2 = DeviceSync.devices;
                            Iterable existing = (Iterable) entitlementStateFlow2.getValue();
                            boolean alreadyKnown = false;
                            // Deduplicates by id against the current list; an empty collection
                            // skips the scan.
                            if (!(existing instanceof Collection) || !((Collection) existing).isEmpty()) {
                                for (SyncDevice deviceRecord : (Iterable<SyncDevice>) existing) {
                                    if (deviceRecord.id.equals(parseDevice.id)) {
                                        alreadyKnown = true;
                                        break;
                                    }
                                }
                            }
                            if (!alreadyKnown) {
                                // Replaces the flow's value with a new list instead of mutating
                                // it. The flow is re-read for each entry, so two incoming entries
                                // with the same id add only the first.
                                entitlementStateFlow2.setValue(CollectionsKt.plus((Collection) entitlementStateFlow2.getValue(), parseDevice));
                            }
                        }
                    }
                }
                return unit;
            case 10:
                ResultKt.throwOnFailure(obj);
                DeviceSync deviceSync = DeviceSync.INSTANCE;
                // Passes the first string to updateSessionDevices together with a DeviceCallback
                // wrapping the second string.
                DeviceSync.updateSessionDevices((String) this.primaryArg, new DeviceCallback((String) this.secondaryArg, 6));
                return unit;
            case 11:
                ResultKt.throwOnFailure(obj);
                PassAuthViewModel passAuthViewModel = (PassAuthViewModel) this.primaryArg;
                Identity identity2 = (Identity) ((MutableState) this.secondaryArg).getValue();
                Analytics analytics = passAuthViewModel.analytics;
                PassAuthParams passAuthParams = (PassAuthParams) passAuthViewModel.authParams.getValue();
                // Each successful path logs and finishes, then breaks out of the block, so at most
                // one of the three paths acts on a run.
                authCheck:
                {
                    // Path one: a verified identity whose userId matches the params' userId, with
                    // a usable account whose email equals the identity's email. Because
                    // verifiedUserId is checked non-null first, a match also proves passAuthParams
                    // is non-null.
                    if (identity2 != null) {
                        String verifiedEmail = identity2.email;
                        String verifiedUserId = identity2.userId;
                        ApiClient authManager2 = ApiClient.INSTANCE;
                        UserAccount currentUser = ApiClient.currentUser();
                        String currentEmail = currentUser != null ? currentUser.email : null;
                        boolean hasUsableAccount2 = ApiClient.hasUsableAccount();
                        verifiedUserId.getClass();
                        if (Intrinsics.areEqual(passAuthParams != null ? passAuthParams.userId : null, verifiedUserId) && hasUsableAccount2 && verifiedEmail.equals(currentEmail)) {
                            analytics.logEvent("pass_verified_user", verifiedEmail);
                            analytics.logEvent("pass_auth_completed", Boolean.TRUE);
                            passAuthParams.getClass();
                            analytics.logEvent("pass_completed_purpose", passAuthParams.mode.name());
                            passAuthViewModel.finishAuth();
                            break authCheck;
                        }
                    }
                    // Path two: with params present, auth not loading and a usable account, a
                    // signed-in email equal to params.accountEmail completes the same way and logs
                    // that email.
                    if (passAuthParams != null) {
                        ApiClient authManager3 = ApiClient.INSTANCE;
                        if (!((AuthState) ApiClient.stateView.getValue()).getLoading() && ApiClient.hasUsableAccount()) {
                            UserAccount currentUser2 = ApiClient.currentUser();
                            if (Intrinsics.areEqual(currentUser2 != null ? currentUser2.email : null, passAuthParams.accountEmail)) {
                                UserAccount currentUser3 = ApiClient.currentUser();
                                analytics.logEvent("pass_verified_user", currentUser3.email);
                                analytics.logEvent("pass_auth_completed", Boolean.TRUE);
                                analytics.logEvent("pass_completed_purpose", passAuthParams.mode.name());
                                passAuthViewModel.finishAuth();
                                break authCheck;
                            }
                        }
                    }
                    ApiClient authManager4 = ApiClient.INSTANCE;
                    // Path three runs only when auth is not loading, params exist, and there is
                    // either no session or a current user.
                    if (!((AuthState) ApiClient.stateView.getValue()).getLoading() && passAuthParams != null && (((AuthState) ApiClient.stateView.getValue()).getSession() == null || ApiClient.currentUser() != null)) {
                        UserAccount currentUser4 = ApiClient.currentUser();
                        // Only a current email that differs from params.accountEmail, including
                        // the case of no user, goes on to the step below.
                        if (!Intrinsics.areEqual(currentUser4 != null ? currentUser4.email : null, passAuthParams.accountEmail)) {
                            if (((AuthState) ApiClient.stateView.getValue()).getSession() != null || ((AuthState) ApiClient.stateView.getValue()).getSession() == null) {
                                passAuthViewModel.finishAuth();
                            } else {
                                String uuid = UUID.randomUUID().toString();
                                uuid.getClass();
                                PassDialog mode2 = passAuthParams.mode;
                                String email = passAuthParams.email;
                                mode2.getClass();
                                passAuthViewModel.startAuth(new PassAuthParams(uuid, mode2, email, null));
                            }
                        }
                    }
                }
                // Runs after every path: a non-empty stored email that differs from the signed-in
                // user's email logs an empty verified user and a failed completion, unless auth is
                // still loading.
                String storedEmail = (String) passAuthViewModel.emailHolder.getValue();
                if (storedEmail.length() > 0) {
                    ApiClient authManager5 = ApiClient.INSTANCE;
                    UserAccount currentUser5 = ApiClient.currentUser();
                    if (!storedEmail.equals(currentUser5 != null ? currentUser5.email : null)) {
                        if (!((AuthState) ApiClient.stateView.getValue()).getLoading()) {
                            analytics.logEvent("pass_verified_user", "");
                            analytics.logEvent("pass_auth_completed", Boolean.FALSE);
                        }
                    }
                }
                return unit;
            default:
                CoroutineScope coroutineScope4 = (CoroutineScope) this.primaryArg;
                ResultKt.throwOnFailure(obj);
                BrowserViewModel browserViewModel = (BrowserViewModel) this.secondaryArg;
                // Starts browser task variants 0 and 1 as separate children of the receiver scope
                // and returns without waiting for either.
                BuildersKt.launch(coroutineScope4, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new BrowserTask(browserViewModel, null, 0));
                BuildersKt.launch(coroutineScope4, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new BrowserTask(browserViewModel, null, 1));
                return unit;
        }
    }
}
