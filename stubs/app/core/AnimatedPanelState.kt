package app.core

// Stand-in for material3 Switch's thumb node (ThumbNode) under the name AnimatedPanelState: whether
// the thumb is pressed (expanded) and its two Animatables, which stateAnimationLambda moves toward
// a target. The stand-in's Switch is a clickable node without a thumb, so nothing makes one.
class AnimatedPanelState {
    @JvmField var expanded = false
    @JvmField var expandedAnimation: FlingState? = null
    @JvmField var collapsedAnimation: FlingState? = null
}

/** Animatable.animateTo: as the stand-in's other animations, the value takes its target at once. */
suspend fun FlingState.animateTo(targetValue: Float, animationSpec: Any?) {
    value = targetValue
    velocity = 0f
}
