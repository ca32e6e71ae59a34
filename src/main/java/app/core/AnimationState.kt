/*
 * Holds the offsets, scale, flags and progress signal for one animation, and runs it in two
 * phases: step 0, then it sets runningFlag and waits on progressState before step 1.
 */
package app.core

import kotlinx.coroutines.coroutineScope

class AnimationState(
    var sourceFlow: AnimationTarget?,
    val threshold: Float,
    val enabled: Boolean
) {
    var lastValue: Float? = null
    var targetFlow: AnimationTarget? = null
    val offsetX = animatedFloat(0f)
    val offsetY = animatedFloat(0f)
    val scale = animatedFloat(0f)
    val progressState = CompletionSignal(true).apply { attachParent(null) }
    val runningFlag = PassUtils.createMutableState(false, StructuralEquivalence.INSTANCE)
    val visibleFlag = PassUtils.createMutableState(false, StructuralEquivalence.INSTANCE)

    /**
     * Each coroutineScope returns only after all children started by its animationStep finish, so
     * the two phases never overlap.
     */
    suspend fun run() {
        coroutineScope { animationStep(this@AnimationState, 0) }
        runningFlag.value = true
        progressState.await()
        coroutineScope { animationStep(this@AnimationState, 1) }
    }
}
