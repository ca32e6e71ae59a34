package app.core

// Stand-in for the box (Kotlin's Ref.ObjectRef of a Velocity) that a fling's settle step shares
// with the code around it: the packed velocity, changed by the step.
class LongHolder {
    @JvmField
    var value: Long = 0L
}
