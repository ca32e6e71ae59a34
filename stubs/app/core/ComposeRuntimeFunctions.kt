// Stand-in for Compose runtime's top-level functions as the code calls them under renamed holder
// names: LaunchedEffect, DisposableEffect, mutableStateOf, derivedStateOf, collectAsState,
// rememberUpdatedState and rememberComposableLambda. Effects are remembered entries
// (LaunchedEffectEntry, DisposableEffectEntry) replaced when a key changes; blocks are the
// code's suspend lambdas (Function2) and effect lambdas (Function1).
package app.core

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow

/** The shared implementation of the holders below. */
object ComposeRuntime {
    @JvmStatic
    fun launchedEffect(composer: ComposerState, block: Any?, vararg keys: Any?) {
        val context = composer.parentContext.effectContext()
        var changed = false
        for (key in keys) {
            changed = changed or composer.changed(key)
        }
        val remembered = composer.rememberedValue()
        if (changed || remembered === EmptySlot.INSTANCE) {
            composer.updateRememberedValue(LaunchedEffectEntry(context, @Suppress("UNCHECKED_CAST") (block as (Any?, Any?) -> Any?)))
        }
    }

    @JvmStatic
    fun disposableEffect(composer: ComposerState, effect: Any?, vararg keys: Any?) {
        var changed = false
        for (key in keys) {
            changed = changed or composer.changed(key)
        }
        val remembered = composer.rememberedValue()
        if (changed || remembered === EmptySlot.INSTANCE) {
            composer.updateRememberedValue(DisposableEffectEntry(@Suppress("UNCHECKED_CAST") (effect as (Any?) -> Any?)))
        }
    }

    @JvmStatic
    fun mutableStateOf(value: Any?, policy: Any?): SnapshotMutableState =
        SnapshotMutableState(value, policy as? Equivalence)

    /** remember { mutableStateOf(value) }.apply { this.value = value } */
    @JvmStatic
    fun rememberUpdated(value: Any?, composer: ComposerState): SnapshotMutableState {
        var remembered = composer.rememberedValue()
        if (remembered === EmptySlot.INSTANCE) {
            remembered = SnapshotMutableState(value, null)
            composer.updateRememberedValue(remembered)
        }
        val state = remembered as SnapshotMutableState
        state.value = value
        return state
    }

    /** collectAsState(): a remembered state holding the flow's latest value (StateFlow: its current one). */
    @JvmStatic
    fun collectAsState(flow: Any?, composer: ComposerState): SnapshotMutableState {
        val initial = (flow as? StateFlow<*>)?.value
        var remembered = composer.rememberedValue()
        if (remembered === EmptySlot.INSTANCE) {
            remembered = SnapshotMutableState(initial, null)
            composer.updateRememberedValue(remembered)
        }
        val state = remembered as SnapshotMutableState
        val collect: suspend CoroutineScope.() -> Unit = {
            @Suppress("UNCHECKED_CAST")
            (flow as Flow<Any?>).collect { state.value = it }
        }
        launchedEffect(composer, collect, flow)
        return state
    }

    @JvmStatic
    fun derived(policy: Any?, calculation: Any?): DerivedState = DerivedState(calculation as () -> Any?)

    @JvmStatic
    fun rememberComposableLambda(key: Int, block: Any?, composer: ComposerState): ComposableBlock =
        ComposableBlock.remember(key, true, block, composer)
}

/** derivedStateOf: reading it runs the calculation, so its own reads are recorded for the reader. */
class DerivedState(private val calculation: () -> Any?) : StateValue, ReadableState {
    override fun getValue(): Any? = calculation()
}

/** Stand-in for a read-only state under the name ReadableState; DerivedState implements it. */
interface ReadableState

object Effects {
    @JvmStatic
    fun LaunchedEffect2(key1: Any?, key2: Any?, block: Any?, composer: ComposerState) =
        ComposeRuntime.launchedEffect(composer, block, key1, key2)

    @JvmStatic
    fun LaunchedEffect3(key1: Any?, key2: Any?, key3: Any?, block: Any?, composer: ComposerState) =
        ComposeRuntime.launchedEffect(composer, block, key1, key2, key3)

    @JvmStatic
    fun DisposableEffect(key: Any?, effect: Any?, composer: ComposerState) =
        ComposeRuntime.disposableEffect(composer, effect, key)
}

object EffectRunners {
    @JvmStatic
    fun launchedEffect(composer: ComposerState, block: Any?, key: Any?) =
        ComposeRuntime.launchedEffect(composer, block, key)

    @JvmStatic
    fun disposableEffect(key: Any?, effect: Any?, composer: ComposerState) =
        ComposeRuntime.disposableEffect(composer, effect, key)
}

object EffectHelpers {
    @JvmStatic
    fun launchedEffect1(composer: ComposerState, block: Any?, key: Any?) =
        ComposeRuntime.launchedEffect(composer, block, key)

    @JvmStatic
    fun launchedEffect2(key1: Any?, key2: Any?, block: Any?, composer: ComposerState) =
        ComposeRuntime.launchedEffect(composer, block, key1, key2)

    @JvmStatic
    fun launchedEffect3(key1: Any?, key2: Any?, key3: Any?, block: Any?, composer: ComposerState) =
        ComposeRuntime.launchedEffect(composer, block, key1, key2, key3)

    /** The coroutine context of the composition's effects (rememberCoroutineScope's parent context). */
    @JvmStatic
    fun emptyContext(composer: ComposerState) = composer.parentContext.effectContext()

    /** The activity the host context belongs to, or the context itself when there is none. */
    @JvmStatic
    fun hostHandle(host: android.content.Context): android.content.Context = HostLocals.activityOf(host) ?: host
}

object ComposeLambdaHelpers {
    @JvmStatic
    fun launchedEffect(composer: ComposerState, block: Any?, key: Any?) =
        ComposeRuntime.launchedEffect(composer, block, key)

    /** The coroutine context of the composition's effects (Composer.applyCoroutineContext). */
    @JvmStatic
    fun compositionContext(composer: ComposerState) = composer.parentContext.effectContext()
}

object StateFactory {
    @JvmStatic
    fun mutableState(value: Any?, policy: Any?) = ComposeRuntime.mutableStateOf(value, policy)

    @JvmStatic
    fun floatStateOf(value: Float) = SnapshotMutableState(value, null)

    @JvmStatic
    fun rememberUpdated(value: Any?, composer: ComposerState) = ComposeRuntime.rememberUpdated(value, composer)

    @JvmStatic
    fun collectState(flow: Any?, composer: ComposerState) = ComposeRuntime.collectAsState(flow, composer)

    @JvmStatic
    fun derived(policy: Any?, calculation: Any?) = ComposeRuntime.derived(policy, calculation)
}

object StateFactories {
    @JvmStatic
    fun mutableStateOf(value: Any?, policy: Any?) = ComposeRuntime.mutableStateOf(value, policy)

    @JvmStatic
    fun derivedStateOf(calculation: Any?) = ComposeRuntime.derived(null, calculation)

    @JvmStatic
    fun collectAsState(flow: Any?, composer: ComposerState) = ComposeRuntime.collectAsState(flow, composer)
}

object RuntimeOps {
    /** Int.coerceIn(min, max). */
    @JvmStatic
    fun coerceIn(value: Int, min: Int, max: Int): Int = value.coerceIn(min, max)

    @JvmStatic
    fun mutableStateOf(value: Any?, policy: Any?) = ComposeRuntime.mutableStateOf(value, policy)

    @JvmStatic
    fun collectAsState(flow: Any?, composer: ComposerState) = ComposeRuntime.collectAsState(flow, composer)
}

object MutableBooleanStateFactory {
    @JvmStatic
    fun mutableStateOf(value: Any?, policy: Any?) = ComposeRuntime.mutableStateOf(value, policy)

    /** kotlin.ranges' coerceIn(min, max) for floats, under the holder the code calls it on. */
    @JvmStatic
    fun clampFloat(value: Float, min: Float, max: Float): Float = value.coerceIn(min, max)
}

object LambdaFactory {
    @JvmStatic
    fun rememberComposableLambda(key: Int, block: Any?, composer: ComposerState) =
        ComposeRuntime.rememberComposableLambda(key, block, composer)
}
