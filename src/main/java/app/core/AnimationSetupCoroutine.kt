package app.core

import android.content.Context
import androidx.compose.runtime.MutableState

/**
 * Runs the drag handling on the scope with start, drag, end and update
 * handlers built from the given state.
 */
suspend fun animationSetupCoroutine(
    scope: GestureScope,
    events: MutableState<*>,
    thresholds: kotlinx.coroutines.CoroutineScope,
    pulseActive: Context,
    now: PanelStyle,
    highlights: ValueState,
    hovered: ValueState,
    scale: Float,
    critical: Float,
    temperature: Float,
    heap: Float,
    idleForeground: Float,
    min: Float,
    max: Float,
) {
    val startHandler = alphaSource(events, 9)
    val injector = ViewportScriptInjector(thresholds, events, pulseActive, now, highlights, hovered)
    val flagHandler = PanelFlagHandler(events, 18)
    val setupBlock = animationSetupBlock(scale, critical, temperature, heap, idleForeground, min, max, scope, highlights, hovered, events)
    // The start handler, injector, flag handler and setup block are all built before the scroll
    // animation starts.
    scope.detectSeekGestures(startHandler, injector, flagHandler, setupBlock)
}
