package app.core

/*
 * Stands in for the frame callbacks of Compose foundation's UpdatableAnimationState.animateToZero
 * under the names FrameValueCallback (beforeFrame: the value's change in this frame) and
 * FrameEndCallback (afterFrame): Kotlin function types.
 */
typealias FrameValueCallback = (Float) -> Unit

typealias FrameEndCallback = () -> Unit
