package app.core

// Stand-in for the frame block of Compose foundation's LazyLayoutItemAnimation placement animation
// under the name OffsetUpdateCallback: the item is drawn at the animated value less the target
// (PackedOffset.combine), and the layer is told.
class OffsetUpdateCallback(@JvmField val animator: OffsetAnimator, @JvmField val target: Long) : (OffsetAnimatable) -> Unit {
    override fun invoke(animatable: OffsetAnimatable) {
        animator.placementDelta = PackedOffset.combine(animatable.currentValue().packed, target)
        animator.onStart.invoke()
    }
}
