/*
 * Returns a suspend block animating owner's expanded (kind 0) or collapsed animatable to
 * targetValue, with a spec chosen by owner.expanded; a null animatable does nothing.
 */
package app.core

import androidx.compose.material3.d
import kotlinx.coroutines.CoroutineScope

fun stateAnimationLambda(
    owner: AnimatedPanelState,
    targetValue: Float,
    kind: Int,
): suspend CoroutineScope.() -> Unit = {
    val animatable = when (kind) {
        0 -> owner.expandedAnimation
        else -> owner.collapsedAnimation
    }
    if (animatable != null) {
        val animationSpec = if (!owner.expanded) d.c_2 else d.b_2
        animatable.animateTo(targetValue, animationSpec)
    }
}
