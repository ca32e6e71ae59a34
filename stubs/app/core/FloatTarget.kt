package app.core

/*
 * Stands in for the suspending float step FloatAnimationSuspend's kinds 0 and 2 run (the code names
 * it FloatTarget): a Kotlin suspend function type taking the float.
 */
typealias FloatTarget = suspend (Float) -> Unit
