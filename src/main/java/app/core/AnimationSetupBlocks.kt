package app.core

import androidx.compose.runtime.MutableState

/**
 * The drag-start handler (kind 9) animationSetupCoroutine builds from its events state and hands to
 * detectSeekGestures (foundation's detectDragGestures; the start position is a packed offset). Its
 * body is not in the app's sources, so running it throws.
 */
fun alphaSource(events: MutableState<*>, kind: Int): (Long) -> Unit = {
    throw UnsupportedOperationException("alphaSource kind $kind: its body is not in the app's sources")
}

/**
 * The drag handler animationSetupCoroutine builds from its bounds, scope and states and hands to
 * detectSeekGestures (the pointer change and the drag amount as a packed offset). Its body is not in
 * the app's sources, so running it throws.
 */
fun animationSetupBlock(
    scale: Float,
    critical: Float,
    temperature: Float,
    heap: Float,
    idleForeground: Float,
    min: Float,
    max: Float,
    scope: GestureScope,
    highlights: ValueState,
    hovered: ValueState,
    events: MutableState<*>,
): (ListItemInfo, Long) -> Unit = { _, _ ->
    throw UnsupportedOperationException("animationSetupBlock: its body is not in the app's sources")
}
