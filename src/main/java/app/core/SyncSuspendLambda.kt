/*
 * Seven separate suspend bodies share one resumable two-argument function, and caseId selects
 * which one runs. The bodies build graph points from script actions or session samples, hand
 * channel events to launched handlers, re-check a device feature over BLE after a delay, run a
 * block as the sole current mutation under a mutex, turn an HTTP response into a fetch result
 * through a cache, run tap gesture detection, and drive a playback loop with renderer updates. A
 * constructor stores the case's inputs in six generic slots. invoke calls create, which copies
 * those slots into a fresh instance, stores the invoke argument in a slot for most cases, and runs
 * invokeSuspend(Unit) on the copy. invokeSuspend is a state machine: label records the resume
 * point, and cases that suspend mid-work rewrite slots with the values they need after resuming.
 */
package app.core

import android.view.View
import com.segaiteam.sync.R
import java.util.ArrayList
import java.util.concurrent.CancellationException
import app.core.RawContinuation as Continuation
import app.core.RawCallback as Callback
import app.core.RawRef as ValueRef
import app.core.BleScanner as BleDeviceManager
import app.core.Capability as DeviceFeature
import app.core.CapabilityKey as SyncKey
import app.core.CapabilityState as FeatureStatus
import app.core.CapabilityStore as DeviceStateStore
import app.core.CapabilityValue as DeviceState
import app.core.DeviceCodec as FeatureCodes
import app.core.ObjectPair as ValuePair
import app.core.RecordingManager as FunscriptSession
import app.core.ScriptPoint as ScriptAction
import app.core.SettingsRepository as ActionSet
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job

/**
 * Implements Function2 so it can be called with (argument, continuation); the 2 passed to the
 * super constructor is that arity, and uk is the completion.
 */
class SyncSuspendLambda : SuspendLambda2, Function2<Any?, Any?, Any?> {
    /**
     * Resume point for invokeSuspend: 0 means first run, and 1 or 2, depending on the case, names
     * the suspending call the last run was waiting on; any other value is rejected through
     * Failures.illegalState.
     */
    var label = 0
    /**
     * Selects the body in create, invoke and invokeSuspend. Cases 0, 1, 3 and 4 are set by their
     * own constructors, and 2, 5 and 6 by the generic one. Every value outside 0 to 5 takes the
     * else branches, which handle case 6.
     */
    val caseId: Int
    /**
     * The slots firstArg to sixthArg have no fixed meaning. Each constructor maps its arguments
     * onto them, and the bodies read inputs from them and also overwrite them with values that
     * must outlive a suspension; case 3, for instance, replaces the scope in fourthArg with its
     * Mutator.
     */
    val firstArg: Any?
    val secondArg: Any?
    var thirdArg: Any? = null
    var fourthArg: Any? = null
    var fifthArg: Any? = null
    var sixthArg: Any? = null

    /**
     * Case 0 inputs: action set to fifthArg, session to sixthArg, enabled flag to thirdArg,
     * duration to fourthArg (read as seconds and multiplied by 1000), output points state to
     * firstArg and recording flag to secondArg.
     */
    constructor(
        actionSet: ActionSet,
        session: FunscriptSession,
        enabledState: MutableState,
        durationState: MutableState,
        pointsState: MutableState,
        recordingState: MutableState,
        uk: Continuation,
    ) : super(2, uk) {
        caseId = 0
        fifthArg = actionSet
        sixthArg = session
        thirdArg = enabledState
        fourthArg = durationState
        firstArg = pointsState
        secondArg = recordingState
    }

    /**
     * Case 1 inputs; the scope that handlers are launched in arrives later through create, in
     * sixthArg.
     */
    constructor(
        channel: EventChannel,
        consumer: EventConsumer,
        firstState: MutableState,
        secondState: MutableState,
        uk: Continuation,
    ) : super(2, uk) {
        caseId = 1
        firstArg = channel
        secondArg = consumer
        thirdArg = firstState
        fourthArg = secondState
    }

    /**
     * Case 3 inputs; the scope whose Job becomes the new Mutator is stored later by create, in
     * fourthArg.
     */
    constructor(guard: MutationGuard, block: Callback, uk: Continuation) : super(2, uk) {
        caseId = 3
        firstArg = guard
        secondArg = block
    }

    /**
     * Case 4 inputs. The two refs are shared with the caller: snapshotRef receives the cache write
     * result and responseRef the response read back from it. The live response arrives through
     * create, in sixthArg.
     */
    constructor(snapshotRef: ValueRef, fetcher: HttpFetcher, responseRef: ValueRef, request: FetchRequest, uk: Continuation) : super(2, uk) {
        caseId = 4
        thirdArg = snapshotRef
        fourthArg = fetcher
        firstArg = responseRef
        secondArg = request
    }

    /**
     * Shared by cases 2, 5 and 6. Their arguments are untyped here and cast back in create and
     * invokeSuspend, and the caller passes the case number explicitly. dh1 goes to sixthArg, and
     * dh2 to dh5 go to thirdArg, fourthArg, firstArg and secondArg.
     */
    constructor(dh1: Any?, dh2: Any?, dh3: Any?, dh4: Any?, dh5: Any?, uk: Continuation?, caseId: Int) : super(2, uk) {
        this.caseId = caseId
        sixthArg = dh1
        thirdArg = dh2
        fourthArg = dh3
        firstArg = dh4
        secondArg = dh5
    }

    /**
     * Builds a fresh instance with the same captured slots, so each invocation gets its own label
     * and saved values. The value goes where that case's body reads it: sixthArg for cases 1 and
     * 4, fourthArg for case 3, and fifthArg for cases 5 and 6. Cases 0 and 2 ignore it.
     */
    override fun create(value: Any?, completion: Continuation): Continuation {
        val caseId = this.caseId
        when (caseId) {
            0 -> return SyncSuspendLambda(
                fifthArg as ActionSet,
                sixthArg as FunscriptSession,
                thirdArg as MutableState,
                fourthArg as MutableState,
                firstArg as MutableState,
                secondArg as MutableState,
                completion,
            )
            1 -> {
                val lambda = SyncSuspendLambda(
                    firstArg as EventChannel,
                    secondArg as EventConsumer,
                    thirdArg as MutableState,
                    fourthArg as MutableState,
                    completion,
                )
                // Case 1 takes the scope for launching event handlers from sixthArg.
                lambda.sixthArg = value
                return lambda
            }
            2 -> return SyncSuspendLambda(
                sixthArg as String,
                thirdArg as DeviceFeature,
                fourthArg as FeatureCodes,
                firstArg as BleDeviceManager,
                secondArg as SyncKey,
                completion,
                2,
            )
            3 -> {
                val lambda = SyncSuspendLambda(firstArg as MutationGuard, secondArg as Callback, completion)
                // Case 3 uses the Job of this scope as the job of its new Mutator.
                lambda.fourthArg = value
                return lambda
            }
            4 -> {
                val lambda = SyncSuspendLambda(
                    thirdArg as ValueRef,
                    fourthArg as HttpFetcher,
                    firstArg as ValueRef,
                    secondArg as FetchRequest,
                    completion,
                )
                // For case 4 this value is the HTTP response, not a scope, matching the cast in
                // invoke.
                lambda.sixthArg = value
                return lambda
            }
            5 -> {
                val lambda = SyncSuspendLambda(
                    sixthArg as GestureScope,
                    thirdArg as PressCallback,
                    fourthArg as Callback,
                    firstArg as Callback,
                    secondArg as Callback,
                    completion,
                    5,
                )
                // Case 5 passes this scope on to the tap gesture lambda.
                lambda.fifthArg = value
                return lambda
            }
            else -> {
                val lambda = SyncSuspendLambda(
                    sixthArg as ValueRef,
                    thirdArg as PlaybackController,
                    fourthArg as LifecycleHost,
                    firstArg as LifecycleWatcher,
                    secondArg as View,
                    completion,
                    6,
                )
                // Case 6 launches its renderer-forwarding job in this scope.
                lambda.fifthArg = value
                return lambda
            }
        }
    }

    /**
     * Casts the argument to the type the case expects: HttpResponse for case 4, CoroutineScope for
     * the rest. It then starts a new instance at label 0 with Unit as the initial result and
     * returns either the body's result or COROUTINE_SUSPENDED. An argument of the wrong type fails
     * the cast here.
     */
    override fun invoke(value: Any?, completion: Any?): Any? {
        val caseId = this.caseId
        val unit = Unit
        when (caseId) {
            0 -> return (create(value as CoroutineScope, completion as Continuation) as SyncSuspendLambda).invokeSuspend(unit)
            1 -> return (create(value as CoroutineScope, completion as Continuation) as SyncSuspendLambda).invokeSuspend(unit)
            2 -> return (create(value as CoroutineScope, completion as Continuation) as SyncSuspendLambda).invokeSuspend(unit)
            3 -> return (create(value as CoroutineScope, completion as Continuation) as SyncSuspendLambda).invokeSuspend(unit)
            4 -> return (create(value as HttpResponse, completion as Continuation) as SyncSuspendLambda).invokeSuspend(unit)
            5 -> return (create(value as CoroutineScope, completion as Continuation) as SyncSuspendLambda).invokeSuspend(unit)
            else -> return (create(value as CoroutineScope, completion as Continuation) as SyncSuspendLambda).invokeSuspend(unit)
        }
    }

    /**
     * Each branch runs from its top on every resume, so locals are rebuilt and the label decides
     * which steps to skip. `$result` carries the awaited call's outcome and goes through
     * ResultChecks.throwOnFailure before it is used.
     */
    override fun invokeSuspend(`$result`: Any?): Any? {
        val unit = Unit
        val coroutineSuspended = CoroutineSingletons.COROUTINE_SUSPENDED
        when (caseId) {
            0 -> {
                // Turns script actions (or session samples) into normalized graph points.
                val durationState = fourthArg as MutableState
                val actionSet = fifthArg as ActionSet
                val pointsState = firstArg as MutableState
                val label = this.label
                // Floor for the reference speed, so the intensity division never divides by zero.
                // It stays 0.001 when no speed is positive or the percentile falls below it.
                var maxSpeed = 0.001f
                // Default published when no points can be built. It is also reset on every resume,
                // so an empty sample list in the polling loop publishes this empty list.
                var points: Any? = EmptyList
                if (label != 0) {
                    if (label != 1) {
                        Failures.illegalState("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    ResultChecks.throwOnFailure(`$result`)
                } else {
                    ResultChecks.throwOnFailure(`$result`)
                    // Static path: with the enabled flag set and at least one action, points are
                    // built once from the actions, published, and the body returns without
                    // polling.
                    if ((thirdArg as MutableState).value as Boolean && !actionSet.actions.isEmpty()) {
                        // Duration is read as seconds; for example, 2.5 becomes 2500 ms.
                        var durationMs = ((durationState.value as Number).toDouble() * 1000.0).toLong()
                        if (!actionSet.actions.isEmpty()) {
                            val cached = actionSet.cachedPoints
                            // A list cached by an earlier run is reused as it is, whatever the
                            // current duration.
                            if (cached != null) {
                                points = cached
                            } else {
                                val actions = actionSet.actions
                                // With no positive duration, the last action's time becomes the
                                // total length, so the last point lands at x = 1.
                                if (durationMs <= 0L) {
                                    val last = ListUtils.lastOrNull(actions) as ScriptAction?
                                    durationMs = if (last != null) last.time else 0L
                                }
                                val duration = durationMs.toFloat()
                                // Fewer than two actions, or still no length, leaves points empty
                                // and caches nothing.
                                if (!(duration <= 0.0f) && actions.size >= 2) {
                                    val size = actions.size
                                    // speeds[i] is the speed of the segment ending at action i.
                                    // speeds[0] stays 0, so the first point always has intensity
                                    // 0. For example, actions (0 ms, 10) and (500 ms, 60) give
                                    // speeds[1] = 50 / 500 = 0.1.
                                    val speeds = FloatArray(size)
                                    for (i in 1 until actions.size) {
                                        val time = (actions[i] as ScriptAction).time
                                        val dt = (time - (actions[i - 1] as ScriptAction).time).toFloat()
                                        val dp = Math.abs((actions[i] as ScriptAction).position - (actions[i - 1] as ScriptAction).position).toFloat()
                                        // Equal timestamps give speed 0 instead of dividing by
                                        // zero.
                                        speeds[i] = if (dt > 0.0f) dp / dt else 0.0f
                                    }
                                    // Zero speeds are left out, so pauses don't lower the
                                    // percentile.
                                    val positiveSpeeds = ArrayList<Float>()
                                    for (i in 0 until size) {
                                        val speed = speeds[i]
                                        if (speed > 0.0f) {
                                            positiveSpeeds.add(speed)
                                        }
                                    }
                                    val sortedSpeeds = ListUtils.sorted(positiveSpeeds)
                                    if (!sortedSpeeds.isEmpty()) {
                                        // 95th percentile speed is used as the intensity reference.
                                        val index = (sortedSpeeds.size * 0.95f).toInt()
                                        val lastIndex = sortedSpeeds.size - 1
                                        val percentile = (sortedSpeeds[if (index > lastIndex) lastIndex else index] as Number).toFloat()
                                        if (!(percentile < 0.001f)) {
                                            maxSpeed = percentile
                                        }
                                    }
                                    val mapped = ArrayList<GraphPoint>(IterableUtils.collectionSizeOrDefault(actions, 10))
                                    points = mapped
                                    var index = 0
                                    for (item in actions) {
                                        val action = item as ScriptAction
                                        // x is the fraction of the total length; for example, 1500
                                        // ms of 3000 ms gives 0.5. Actions after the length give x
                                        // above 1.
                                        val x = action.time / duration
                                        var position = action.position
                                        // Inversion mirrors the position; for example, 30 becomes
                                        // 70, giving y = 0.7.
                                        if (actionSet.inverted) {
                                            position = 100 - position
                                        }
                                        // The position is clamped to 0..100 first, so y stays
                                        // within 0..1.
                                        val y = RangeUtils.clampInt(position, 0, 100) / 100.0f
                                        val intensity = RangeUtils.clampFloat(speeds[index] / maxSpeed, 0.0f, 1.0f)
                                        mapped.add(GraphPoint(x, y, intensity))
                                        index++
                                    }
                                    // Stored on the action set, so later runs take the cached
                                    // branch instead of recomputing.
                                    actionSet.cachedPoints = mapped
                                    mapped.size
                                }
                            }
                        }
                        pointsState.value = points
                        return unit
                    }
                    // If neither static path applies and the recording flag is off, the empty list
                    // is published and the body ends; with the flag on, control falls into the
                    // polling loop.
                    if (!((secondArg as MutableState).value as Boolean)) {
                        pointsState.value = points
                        return unit
                    }
                }
                // Refreshes the points from the session samples every 100 ms.
                while (true) {
                    // The duration is re-read on every pass, so changes take effect within 100 ms.
                    // While it is not positive nothing is published, and the previous points stay.
                    val durationMs = ((durationState.value as Number).toDouble() * 1000.0).toLong()
                    if (durationMs > 0L) {
                        val samples = (sixthArg as FunscriptSession).actions
                        val newPoints: Any?
                        if (!samples.isEmpty() && durationMs > 0L) {
                            // Both passes below work on this snapshot list, not on the session's
                            // own list.
                            val snapshot = ListUtils.toList(samples)
                            val size = snapshot.size
                            val speeds = FloatArray(size)
                            for (i in 1 until snapshot.size) {
                                // Each sample is a pair: time in ms as first, position as second.
                                val time = ((snapshot[i] as ValuePair).first as Number).toLong()
                                val dt = (time - ((snapshot[i - 1] as ValuePair).first as Number).toLong()).toFloat()
                                val dp = Math.abs(
                                    ((snapshot[i] as ValuePair).second as Number).toInt() -
                                        ((snapshot[i - 1] as ValuePair).second as Number).toInt()
                                ).toFloat()
                                speeds[i] = if (dt > 0.0f) dp / dt else 0.0f
                            }
                            val positiveSpeeds = ArrayList<Float>()
                            for (i in 0 until size) {
                                val speed = speeds[i]
                                if (speed > 0.0f) {
                                    positiveSpeeds.add(speed)
                                }
                            }
                            val sortedSpeeds = ListUtils.sorted(positiveSpeeds)
                            // Same 95th-percentile reference as the static path, but recomputed on
                            // every pass and never cached.
                            var peak: Float
                            if (!sortedSpeeds.isEmpty()) {
                                var index = (sortedSpeeds.size * 0.95f).toInt()
                                val lastIndex = sortedSpeeds.size - 1
                                if (index > lastIndex) {
                                    index = lastIndex
                                }
                                peak = (sortedSpeeds[index] as Number).toFloat()
                                if (peak < 0.001f) {
                                    peak = 0.001f
                                }
                            } else {
                                peak = 0.001f
                            }
                            val mapped = ArrayList<GraphPoint>(IterableUtils.collectionSizeOrDefault(snapshot, 10))
                            newPoints = mapped
                            var index = 0
                            for (item in snapshot) {
                                val sample = item as ValuePair
                                val time = (sample.first as Number).toLong()
                                // Live positions are clamped to 0..99 and divided by 99, so 99
                                // maps to 1.0 and 49 to about 0.49. Unlike script actions, which
                                // use a 0..100 scale, no inversion is applied.
                                val y = RangeUtils.clampInt((sample.second as Number).toInt(), 0, 99) / 99.0f
                                val intensity = RangeUtils.clampFloat(speeds[index] / peak, 0.0f, 1.0f)
                                // x divides by the current duration; for example, a sample at 4000
                                // ms with a duration of 8000 ms gives 0.5.
                                mapped.add(GraphPoint(time.toFloat() / durationMs, y, intensity))
                                index++
                            }
                        } else {
                            newPoints = points
                        }
                        pointsState.value = newPoints
                    }
                    // Label 1 makes the next resume skip the static setup and re-enter this loop.
                    // The loop has no break, so it only returns by suspending.
                    this.label = 1
                    if (Coroutines.delay(100L, this) === coroutineSuspended) {
                        return coroutineSuspended
                    }
                }
            }
            1 -> {
                // Handles each received event, preferring the newest queued one.
                val channel = firstArg as EventChannel
                val label = this.label
                val iterator: EventIterator
                val scope: CoroutineScope
                var hasNext: Any?
                if (label != 0) {
                    if (label != 1) {
                        Failures.illegalState("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    iterator = fifthArg as EventIterator
                    scope = sixthArg as CoroutineScope
                    ResultChecks.throwOnFailure(`$result`)
                    hasNext = `$result`
                } else {
                    ResultChecks.throwOnFailure(`$result`)
                    scope = sixthArg as CoroutineScope
                    // The iterator is kept in fifthArg and the scope in sixthArg, so both survive
                    // every suspension in hasNext.
                    iterator = channel.iterator()
                    sixthArg = scope
                    fifthArg = iterator
                    this.label = 1
                    hasNext = iterator.hasNext(this)
                    if (hasNext === coroutineSuspended) {
                        return coroutineSuspended
                    }
                }
                // The loop continues without returning as long as hasNext answers at once. When
                // hasNext returns COROUTINE_SUSPENDED, the body returns and later resumes at label
                // 1 with the answer.
                do {
                    // false ends the case with Unit.
                    if (!(hasNext as Boolean)) {
                        return unit
                    }
                    val next = iterator.next()
                    // One extra tryReceive replaces the element just taken with the next queued
                    // one. For example, with three queued, the first is dropped, the second is
                    // handled, and the third is taken on the next pass.
                    val latest = ChannelResults.getOrNull(channel.tryReceive())
                    val value = if (latest == null) next else latest
                    val consumer = secondArg as EventConsumer
                    val firstState = thirdArg as MutableState
                    val secondState = fourthArg as MutableState
                    // The chosen event, the consumer and both states go to a handler coroutine
                    // launched in the stored scope.
                    Coroutines.launch(scope, null, null, EventHandlerLambda(value, consumer, firstState, secondState, null, 1), 3)
                    sixthArg = scope
                    fifthArg = iterator
                    this.label = 1
                    hasNext = iterator.hasNext(this)
                } while (hasNext !== coroutineSuspended)
                return coroutineSuspended
            }
            2 -> {
                // Re-sends the expected feature state and checks the device answer.
                val key = secondArg as SyncKey
                val address = sixthArg as String
                val manager = firstArg as BleDeviceManager
                val feature = thirdArg as DeviceFeature
                val label = this.label
                // Labels: 0 is the first run, 1 follows the 2000 ms delay, and 2 follows the
                // command write, with the looked-up status saved in fifthArg.
                if (label != 0 && label != 1 && label != 2) {
                    Failures.illegalState("call to 'resume' before 'invoke' with coroutine")
                    return null
                }
                if (label == 0) {
                    ResultChecks.throwOnFailure(`$result`)
                }
                // The try spans the whole check, so this coroutine's entry in manager.syncJobs is
                // cleared on success and on failure alike.
                try {
                    // The two labeled runs give three exits: return@sync skips everything,
                    // including the burst restart; return@verify skips only the answer check;
                    // falling through reaches the burst restart.
                    run sync@{
                        run verify@{
                            val status: FeatureStatus
                            val written: Any?
                            if (label == 2) {
                                status = fifthArg as FeatureStatus
                                ResultChecks.throwOnFailure(`$result`)
                                written = `$result`
                            } else {
                                if (label == 1) {
                                    ResultChecks.throwOnFailure(`$result`)
                                } else {
                                    this.label = 1
                                    // The first run waits 2000 ms before reading the store.
                                    if (Coroutines.delay(2000L, this) === coroutineSuspended) {
                                        return coroutineSuspended
                                    }
                                }
                                // The store is keyed by device address, then by feature. No entry,
                                // or no expected state, means nothing to verify, so the write and
                                // the burst restart are skipped.
                                val featureMap = (DeviceStateStore.states.value as Map<*, *>)[address] as Map<*, *>?
                                val found = if (featureMap != null) featureMap[feature] as FeatureStatus? else null
                                if (found == null) {
                                    return@sync
                                }
                                if (found.expectedState == null) {
                                    return@sync
                                }
                                // A feature with no code in the codec map cannot be written. Its
                                // stored state is invalidated and the failure toast shown, but the
                                // burst restart check still runs.
                                val code = (fourthArg as FeatureCodes).codes()[feature] as Byte?
                                if (code == null) {
                                    DeviceStateStore.invalidate(address, feature)
                                    Toasts.show(R.string.device_state_sync_failed)
                                    return@verify
                                }
                                // Six-byte command: fixed first and last bytes, the feature code
                                // second, and three bytes of 0 (the 0..255 clamp leaves 0
                                // unchanged).
                                val bytes = byteArrayOf(
                                    -86,
                                    code,
                                    RangeUtils.clampInt(0, 0, 255).toByte(),
                                    RangeUtils.clampInt(0, 0, 255).toByte(),
                                    RangeUtils.clampInt(0, 0, 255).toByte(),
                                    85,
                                )
                                status = found
                                // The status is kept in fifthArg because the write may suspend,
                                // and the status is needed afterwards to compare with the answer.
                                fifthArg = found
                                this.label = 2
                                written = BleDeviceManager.writeCommand(manager, address, feature, bytes, this)
                                if (written === coroutineSuspended) {
                                    return coroutineSuspended
                                }
                            }
                            // The write's answer is compared with the status's expected state. A
                            // null answer, or a non-null one that differs from the expected state,
                            // invalidates the stored state and shows the failure toast.
                            val state = written as DeviceState?
                            val expected = status.expectedState
                            if (state != null) {
                                if (expected != null && state != expected) {
                                    DeviceStateStore.invalidate(address, feature)
                                    Toasts.show(R.string.device_state_sync_failed)
                                }
                            } else {
                                DeviceStateStore.invalidate(address, feature)
                                Toasts.show(R.string.device_state_sync_failed)
                            }
                        }
                        // BURST is restarted after any check that reached the write or found no
                        // code, whether or not the answer matched.
                        if (feature == DeviceFeature.BURST) {
                            manager.restartBurst()
                        }
                    }
                } catch (e: Throwable) {
                    val job = JobUtils.jobOf(context)
                    // The entry is removed only if it is this coroutine's own Job, so a newer job
                    // registered under the same key in the meantime is kept.
                    if (manager.syncJobs[key] === job) {
                        manager.syncJobs.remove(key)
                    }
                    // Rethrown after cleanup, so the failure still reaches the caller.
                    throw e
                }
                val job = JobUtils.jobOf(context)
                if (manager.syncJobs[key] === job) {
                    manager.syncJobs.remove(key)
                }
                return unit
            }
            3 -> {
                // Runs the block as the single current mutation, interrupting the previous one.
                var guard = firstArg as MutationGuard
                val label = this.label
                val mutex: SuspendMutex
                val mutator: Mutator
                var outcome: Any? = null
                var failure: Throwable? = null
                // Labels: 0 is the first run, 1 follows a suspended mutex.lock, and 2 follows a
                // suspended block. At label 2, the block's result or failure is captured instead
                // of thrown, so the cleanup below runs first.
                if (label == 2) {
                    guard = sixthArg as MutationGuard
                    mutex = fifthArg as SuspendMutex
                    mutator = fourthArg as Mutator
                    try {
                        ResultChecks.throwOnFailure(`$result`)
                        outcome = `$result`
                    } catch (e: Throwable) {
                        failure = e
                    }
                } else {
                    val block: Callback
                    if (label == 0) {
                        ResultChecks.throwOnFailure(`$result`)
                        // fourthArg still holds the invoking scope here, set by create; `!!`
                        // requires that scope to carry a Job.
                        val job = (fourthArg as CoroutineScope).coroutineContext.get(ContextKeys.JOB)!! as Job
                        mutator = Mutator(job)
                        val ref = guard.currentMutator
                        // Installs this mutator as current. The inner do-while retries
                        // compareAndSet while the slot still holds the value read, and the outer
                        // loop re-reads it when another mutation got in between.
                        lockLoop@ while (true) {
                            val previous = ref.get() as Mutator?
                            // Both mutations have the same priority.
                            if (previous != null && 1 - 1 < 0) {
                                throw CancellationException("Current mutation had a higher priority")
                            }
                            do {
                                if (ref.compareAndSet(previous, mutator)) {
                                    if (previous != null) {
                                        // The replaced mutation's job is cancelled. This one still
                                        // waits on the mutex below, so its block starts only once
                                        // the mutex is free.
                                        previous.job.cancel(MutationCancellation("Mutation interrupted", 3))
                                    }
                                    break@lockLoop
                                }
                            } while (ref.get() === previous)
                        }
                        mutex = guard.mutex
                        block = secondArg as Callback
                        // The slots are repurposed to carry the mutator, mutex, block and guard
                        // across the lock suspension.
                        fourthArg = mutator
                        fifthArg = mutex
                        sixthArg = block
                        thirdArg = guard
                        this.label = 1
                        if (mutex.lock(this) === coroutineSuspended) {
                            return coroutineSuspended
                        }
                    } else if (label == 1) {
                        guard = thirdArg as MutationGuard
                        block = sixthArg as Callback
                        mutex = fifthArg as SuspendMutex
                        mutator = fourthArg as Mutator
                        ResultChecks.throwOnFailure(`$result`)
                    } else {
                        Failures.illegalState("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    try {
                        fourthArg = mutator
                        fifthArg = mutex
                        sixthArg = guard
                        // thirdArg is cleared and the guard moves to sixthArg before the block
                        // runs; label 2 reads the guard from there.
                        thirdArg = null
                        this.label = 2
                        // The block receives this object as its continuation, so if it suspends,
                        // its result comes back in `$result` at label 2.
                        outcome = block.invoke(this)
                    } catch (e: Throwable) {
                        failure = e
                    }
                    // With no failure and no suspension, the block's value is the outcome at once.
                    if (failure == null && outcome === coroutineSuspended) {
                        return coroutineSuspended
                    }
                }
                if (failure != null) {
                    try {
                        val ref = guard.currentMutator
                        // currentMutator is reset only if it still holds this mutator. If a newer
                        // mutation has replaced it, the loop stops and leaves that entry in place.
                        while (!ref.compareAndSet(mutator, null) && ref.get() === mutator) {
                        }
                        // Thrown inside the try, so the catch unlocks the mutex before the failure
                        // propagates.
                        throw failure
                    } catch (e: Throwable) {
                        mutex.unlock(null)
                        throw e
                    }
                }
                try {
                    val ref = guard.currentMutator
                    do {
                        if (ref.compareAndSet(mutator, null)) {
                            break
                        }
                    } while (ref.get() === mutator)
                } catch (e: Throwable) {
                    mutex.unlock(null)
                    throw e
                }
                // The mutex is unlocked only after currentMutator has been cleared; then the
                // block's value is returned.
                mutex.unlock(null)
                return outcome
            }
            4 -> {
                // Serves the response from the cache snapshot when present, else from the body.
                val responseRef = firstArg as ValueRef
                val snapshotRef = thirdArg as ValueRef
                val fetcher = fourthArg as HttpFetcher
                val label = this.label
                // Every result this case returns is tagged with this NETWORK origin.
                val origin = FetchOrigin.NETWORK
                val response: HttpResponse
                val bodyResult: Any?
                if (label == 2) {
                    response = sixthArg as HttpResponse
                    ResultChecks.throwOnFailure(`$result`)
                    bodyResult = `$result`
                } else {
                    val target: ValueRef
                    val written: Any?
                    if (label == 1) {
                        target = fifthArg as ValueRef
                        response = sixthArg as HttpResponse
                        ResultChecks.throwOnFailure(`$result`)
                        written = `$result`
                    } else if (label == 0) {
                        ResultChecks.throwOnFailure(`$result`)
                        response = sixthArg as HttpResponse
                        val snapshot = snapshotRef.element as CacheSnapshot?
                        val cachedResponse = responseRef.element as HttpResponse?
                        sixthArg = response
                        fifthArg = snapshotRef
                        this.label = 1
                        // The current snapshot and the earlier cached response are passed along
                        // with the new response; the returned value replaces snapshotRef.element.
                        written = HttpFetcher.writeToCache(fetcher, snapshot, cachedResponse, response, this)
                        if (written === coroutineSuspended) {
                            return coroutineSuspended
                        }
                        target = snapshotRef
                    } else {
                        Failures.illegalState("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    // target is snapshotRef in both branches; after a suspension it comes back
                    // from fifthArg.
                    target.element = written
                    val snapshot = snapshotRef.element
                    // A non-null snapshot after the write takes precedence: responseRef is
                    // refreshed from it, and the data source is built from the snapshot, not from
                    // the body.
                    if (snapshot != null) {
                        responseRef.element = fetcher.readResponse(snapshot as CacheSnapshot)
                        val source = fetcher.toSource(snapshotRef.element as CacheSnapshot)
                        val url = fetcher.url
                        var mimeType: String? = null
                        val cached = responseRef.element as HttpResponse?
                        if (cached != null) {
                            val type = cached.contentType
                            if (type != null) {
                                // The MIME type comes from the response read back from the
                                // snapshot. When that has no content type, resolveMimeType
                                // receives null along with the URL.
                                mimeType = type.asString()
                            }
                        }
                        return FetchResult(source, HttpFetcher.resolveMimeType(url, mimeType), origin)
                    }
                    // Without a snapshot the body is needed; a null body ends the case through
                    // Failures.illegalState.
                    val body = response.body
                    if (body == null) {
                        Failures.illegalState("body == null")
                        return null
                    }
                    sixthArg = response
                    // fifthArg is cleared before the body read, since snapshotRef is no longer
                    // needed.
                    fifthArg = null
                    this.label = 2
                    // The whole body is read into a DataBuffer before the size check.
                    bodyResult = BodyReader.readAll(body, this)
                    if (bodyResult === coroutineSuspended) {
                        return coroutineSuspended
                    }
                }
                val buffer = bodyResult as DataBuffer
                // An empty body yields null. A non-empty one without a content type has its type
                // resolved from the URL.
                if (buffer.size > 0L) {
                    val fileSystem = fetcher.fileSystem()
                    val source = BufferSource(buffer, fileSystem, null)
                    return FetchResult(source, HttpFetcher.resolveMimeType(fetcher.url, response.contentType?.asString()), origin)
                }
                return null
            }
            5 -> {
                // Case 5 runs tap gesture detection on this GestureScope. Label 1 means detection
                // has finished, and the case returns Unit.
                val scope = sixthArg as GestureScope
                val label = this.label
                var outcome: Any? = unit
                if (label != 0) {
                    if (label == 1) {
                        ResultChecks.throwOnFailure(`$result`)
                    } else {
                        Failures.illegalState("call to 'resume' before 'invoke' with coroutine")
                        outcome = null
                    }
                } else {
                    ResultChecks.throwOnFailure(`$result`)
                    val coroutineScope = fifthArg as CoroutineScope
                    // The press scope wraps the same GestureScope and goes to the tap lambda,
                    // together with the invoking coroutine scope, the press callback and three
                    // more callbacks.
                    val pressScope = PressScope(scope)
                    val onPress = thirdArg as PressCallback
                    val firstCallback = fourthArg as Callback
                    val secondCallback = firstArg as Callback
                    val thirdCallback = secondArg as Callback
                    val gestureLambda = TapGestureLambda(coroutineScope, onPress, firstCallback, secondCallback, thirdCallback, pressScope, null)
                    this.label = 1
                    // The result of detect is kept only when it is the suspension marker;
                    // otherwise the case returns Unit.
                    if (GestureLoops.detect(scope, gestureLambda, this) === coroutineSuspended) {
                        outcome = coroutineSuspended
                    }
                }
                return outcome
            }
            else -> {
                // Keeps the renderer updated while the controller runs, then cleans up.
                val watcher = firstArg as LifecycleWatcher
                val host = fourthArg as LifecycleHost
                val label = this.label
                // Holds the launched forwarding job, if any, so it can be cancelled once playback
                // ends; it is kept in fifthArg across the suspension.
                val job: Job?
                if (label == 0) {
                    ResultChecks.throwOnFailure(`$result`)
                    val scope = fifthArg as CoroutineScope
                    var launched: Job? = null
                    try {
                        // The renderer holder is optional. Without one, no forwarding job is
                        // launched and only the playback loop runs.
                        val holder = (sixthArg as ValueRef).element as RendererHolder?
                        if (holder != null) {
                            val scaleState = ContextStates.observe((secondArg as View).context.applicationContext)
                            val floatValue = (scaleState.value as Number).toFloat()
                            // The renderer gets the current value at once, and a job built from
                            // the same state and holder is launched in the invoking scope.
                            holder.renderer.update(floatValue)
                            launched = Coroutines.launch(scope, null, null, StateForwardLambda(scaleState, holder, null, 21), 3)
                        }
                        val controller = thirdArg as PlaybackController
                        fifthArg = launched
                        this.label = 1
                        val loop = PlaybackLoopLambda(controller, null)
                        val element = ContextUtils.elementOf(context)
                        // The playback loop runs in the controller's workContext, with an element
                        // taken from this coroutine's context; this case resumes at label 1 when
                        // it completes.
                        val outcome = Coroutines.withContext(controller.workContext, ScopedRunLambda(controller, loop, element, null, 7), this)
                        if (outcome === coroutineSuspended) {
                            return coroutineSuspended
                        }
                    } catch (e: Throwable) {
                        // On failure, the forwarding job is cancelled and the watcher removed from
                        // the host's lifecycle before rethrowing, as on the normal exit.
                        if (launched != null) {
                            launched.cancel(null)
                        }
                        host.lifecycle().removeObserver(watcher)
                        throw e
                    }
                    job = launched
                } else {
                    if (label != 1) {
                        Failures.illegalState("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    job = fifthArg as Job?
                    try {
                        // A failure of the playback loop surfaces here and is rethrown after the
                        // same cleanup.
                        ResultChecks.throwOnFailure(`$result`)
                    } catch (e: Throwable) {
                        if (job != null) {
                            job.cancel(null)
                        }
                        host.lifecycle().removeObserver(watcher)
                        throw e
                    }
                }
                // Normal exit: the forwarding job is cancelled and the watcher removed, so the
                // forwarding job stops together with the playback loop.
                if (job != null) {
                    job.cancel(null)
                }
                host.lifecycle().removeObserver(watcher)
                return unit
            }
        }
    }
}
