package app.core

import kotlin.coroutines.CoroutineContext

/*
 * Stands in for Compose runtime's CoroutineContext.monotonicFrameClock and
 * MonotonicFrameClock.withFrameNanos under the names FrameClocks.forContext and withFrame. The
 * stand-in draws no frames: a frame is the current moment, its time System.nanoTime(), handed to
 * the frame block at once. The stand-in's compositions put no clock in their effect contexts (see
 * SharedConstants), so where a context holds none its clock is this current-time one.
 */
object FrameClocks {
    private object CurrentTimeClock : FrameClock

    @JvmStatic
    fun forContext(context: CoroutineContext): FrameClock =
        context[SharedConstants.frameClockKey] as? FrameClock ?: CurrentTimeClock
}

suspend fun <R> FrameClock.withFrame(onFrame: (Long) -> R): R = onFrame(System.nanoTime())
