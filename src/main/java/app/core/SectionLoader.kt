/*
 * Suspending helpers that drive a DeviceSource's section through loading, collapsing, a partial
 * state or full expansion.
 */
package app.core

import androidx.compose.material3.internal.animateTo
import kotlinx.coroutines.CoroutineScope

internal suspend fun CoroutineScope.loadSection(source: DeviceSource) {
    source.load()
}

internal suspend fun CoroutineScope.collapseSection(source: DeviceSource) {
    source.collapse()
}

internal suspend fun CoroutineScope.loadPartialSection(source: DeviceSource) {
    val values = source.dragState.anchors().positions
    // PartiallyExpanded is chosen only when the drag anchors contain it, otherwise Expanded.
    val targetState = if (values.containsKey(SectionState.PartiallyExpanded)) SectionState.PartiallyExpanded else SectionState.Expanded
    source.apply(targetState)
}

internal suspend fun CoroutineScope.expandSection(source: DeviceSource) {
    val state = source.dragState
    // The animation starts from the drag state's current velocity.
    state.animateTo(SectionState.Expanded, state.velocity.current())
}
