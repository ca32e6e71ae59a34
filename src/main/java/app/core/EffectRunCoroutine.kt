package app.core

import androidx.compose.runtime.MutableState

/**
 * When enabled, runs gesture detection on the scope with a handler built
 * from the given callbacks and state.
 */
suspend fun effectRunCoroutine(
    scope: EffectScope,
    enabled: Boolean,
    thresholdCents: Float,
    onSpentChanged: () -> Unit,
    onMilestoneConfirmed: () -> Unit,
    onMilestoneThreshold: () -> Unit,
    onEffectTriggered: kotlinx.coroutines.CoroutineScope,
    isCalmDay: MutableState<*>,
    hasRecordedDemo: MutableState<*>,
    spentCents: MutableState<*>,
    onRequestFocus: () -> Unit,
) {
    // When disabled, this returns at once and no gesture detection runs.
    if (enabled) {
        // The handler is built anew on every call, so it captures the current callbacks and state.
        val handler = effectRunBlock(
            scope,
            thresholdCents,
            onSpentChanged,
            onMilestoneConfirmed,
            onMilestoneThreshold,
            onEffectTriggered,
            isCalmDay,
            hasRecordedDemo,
            spentCents,
            onRequestFocus,
        )
        detectEffectGestures(scope, null, handler)
    }
}
