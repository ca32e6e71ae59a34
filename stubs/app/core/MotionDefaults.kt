package app.core

// Stand-in for Compose foundation's LazyLayoutItemAnimation.InterruptionSpec under the holder
// MotionDefaults: the spring a placement animation takes when it interrupts one that runs.
object MotionDefaults {
    @JvmField
    val FALLBACK: MotionSpec = BoundedMotionSpec()
}
