package app.core

/*
 * Stands in for the holder FloatAnimationSuspend's kind 2 reads (the code calls it FloatHolder
 * there, another class than the build's FloatHolder, Kotlin's Ref.FloatRef): its animator, the
 * suspending float step (FloatTarget) the kind runs.
 */
class FloatAnimatorHolder(val animator: FloatTarget)
