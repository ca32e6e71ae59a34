package app.core

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope

/**
 * The gesture handler effectRunCoroutine builds from its callbacks and state and hands to
 * detectEffectGestures. Its body is not in the app's sources, so building it throws.
 */
fun effectRunBlock(
    scope: EffectScope,
    thresholdCents: Float,
    onSpentChanged: () -> Unit,
    onMilestoneConfirmed: () -> Unit,
    onMilestoneThreshold: () -> Unit,
    onEffectTriggered: CoroutineScope,
    isCalmDay: MutableState<*>,
    hasRecordedDemo: MutableState<*>,
    spentCents: MutableState<*>,
    onRequestFocus: () -> Unit,
): Any = throw UnsupportedOperationException("effectRunBlock is not in the app's sources")
