package app.core

import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn

// Stand-in for the performFling lambda of Compose foundation's ScrollingLogic.onDragStopped, under
// the name FlingCallback (compiled form: made with its completion, velocity set, then
// invokeSuspend). overscrollParent is the ScrollDragController it flings. The fling offers the
// velocity to the nested-scroll parents first (the controller's NestedScrollCoordinator), settles
// what is left with flingToSettle, offers the rest to the parents after, and answers the velocity
// consumed.
class FlingCallback(
    @JvmField val overscrollParent: ScrollDragController,
    completion: Continuation<*>?,
) : SuspendLambda2(2, completion) {
    @JvmField
    var velocity: Long = 0L

    @JvmField
    var label: Int = 0

    override fun invokeSuspend(result: Any?): Any? {
        when (label) {
            0 -> {
                ResultChecks.throwOnFailure(result)
                label = 1
                val body: suspend () -> Any? = { performFling(velocity) }
                return body.startCoroutineUninterceptedOrReturn(this)
            }
            1 -> {
                ResultChecks.throwOnFailure(result)
                return result
            }
            else -> Failures.fail("call to 'resume' before 'invoke' with coroutine")
        }
    }

    private suspend fun performFling(velocity: Long): Velocity {
        val parents = overscrollParent.overscrollParent
        val preConsumed = parents.dispatchPreFling(Velocity(velocity)).packedValue
        val available = OffsetMath.minus(velocity, preConsumed)
        val left = overscrollParent.flingToSettle(available).packedValue
        val postConsumed = parents.dispatchPostFling(Velocity(OffsetMath.minus(available, left)), Velocity(left)).packedValue
        return Velocity(OffsetMath.minus(velocity, OffsetMath.minus(left, postConsumed)))
    }
}
