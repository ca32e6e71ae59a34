package app.core

// Stand-in under the name UiExtensions for Compose UI's Modifier.shadow (nothing is drawn, the
// chain is kept) and Compose animation's AnimationState.animateDecay / animateTo. The stand-in
// does not animate: an animation runs one frame, at the value it would come to rest at, and
// leaves the state there with no velocity.
object UiExtensions {
    @JvmStatic
    fun shadow(modifier: Any?, elevation: Float, shape: Any?, ambientColor: Long, spotColor: Long, mask: Int): ModifierList =
        ModifierList.of(modifier)

    @JvmStatic
    suspend fun animateDecay(state: FlingState, spec: DecaySpec, sequentialAnimation: Boolean, block: FrameCallback) {
        settle(state, spec.targetValue(state.value, state.velocity), block)
    }

    @JvmStatic
    suspend fun animateTo(state: FlingState, target: Float, spec: SpringConfig, sequentialAnimation: Boolean, block: FrameCallback) {
        settle(state, target, block)
    }

    private fun settle(state: FlingState, target: Float, block: FrameCallback) {
        state.isRunning = true
        state.value = target
        state.velocity = 0f
        block.onFrame(AnimationFrame(target, 0f))
        state.isRunning = false
    }
}
