package app.core

// Stand-in for Compose foundation's LazyLayoutItemAnimation as its placement animation reads it,
// under the name OffsetAnimator: the animatable placement delta, the layer callback told of each
// change (onStart, onLayerPropertyChanged), the delta the item is drawn at (placementDelta), whether
// the placement animation runs (setActive) and whether it moves the item away (pending).
class OffsetAnimator(@JvmField val onStart: () -> Unit) {
    @JvmField
    val animatable = OffsetAnimatable(PackedOffset(0L))

    @JvmField
    var placementDelta: Long = 0L

    @JvmField
    var pending: Boolean = false

    @JvmField
    var active: Boolean = false

    fun setActive(value: Boolean) {
        active = value
    }
}
