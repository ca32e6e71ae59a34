/*
 * One suspend block class that holds four actions on a BrowserHost's dragController, chosen by
 * kind and driven by a velocity packed into a Long. Kinds 0 to 2 get their velocity at
 * construction, and create copies it. Kind 3 takes its velocity from the Velocity argument each
 * time it is invoked. Each kind makes at most one suspending call, tracked by label. Kinds 0 to 2
 * end with Unit, while kind 3 returns the result of its call.
 */
package app.core

import app.core.gy2
import app.core.q23
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED

class ScrollFlingLambda : SuspendLambda2, Function2<Any?, Continuation<Unit>, Any?> {
    /**
     * Packed velocity value; it is a var because kind 3 fills it in after construction from
     * Velocity.packedValue.
     */
    var velocity: Long = 0L
    var label: Int = 0
    val kind: Int
    val host: BrowserHost

    /**
     * Used only for kind 3, whose velocity is set after construction.
     */
    constructor(host: BrowserHost, completion: Continuation<Unit>?) : super(2, completion) {
        this.kind = 3
        this.host = host
    }

    constructor(host: BrowserHost, velocity: Long, completion: Continuation<Unit>?, kind: Int) : super(2, completion) {
        this.kind = kind
        this.host = host
        this.velocity = velocity
    }

    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> {
        return when (this.kind) {
            0 -> {
                ScrollFlingLambda(host, velocity, completion as Continuation<Unit>, 0)
            }
            1 -> {
                ScrollFlingLambda(host, velocity, completion as Continuation<Unit>, 1)
            }
            2 -> {
                ScrollFlingLambda(host, velocity, completion as Continuation<Unit>, 2)
            }
            else -> {
                val template = ScrollFlingLambda(host, completion as Continuation<Unit>)
                // value must be a Velocity here; any other type makes the cast throw.
                template.velocity = (value as Velocity).packedValue
                template
            }
        }
    }

    /**
     * For kinds 0 to 2, the new instance keeps the stored velocity and p1 is ignored; kind 3 reads
     * its velocity from p1.
     */
    override fun invoke(p1: Any?, p2: Continuation<Unit>): Any? {
        return when (this.kind) {
            0 -> {
                (create(p1, p2) as ScrollFlingLambda).invokeSuspend(Unit)
            }
            1 -> {
                (create(p1, p2) as ScrollFlingLambda).invokeSuspend(Unit)
            }
            2 -> {
                (create(p1, p2) as ScrollFlingLambda).invokeSuspend(Unit)
            }
            else -> {
                val galaxyTabsFlingRequest = (p1 as Velocity).packedValue
                val template = ScrollFlingLambda(host, p2)
                template.velocity = galaxyTabsFlingRequest
                template.invokeSuspend(Unit)
            }
        }
    }

    override fun invokeSuspend(obj: Any?): Any? {
        val result = obj
        val dragRequest = DragRequest.UserInput
        val mStarSword = host.dragController
        when (this.kind) {
            0 -> {
                if (this.label == 0) {
                    ResultChecks.throwOnFailure(result)
                    // label becomes 1 before any suspending call, so a resume reaches the branch
                    // that only checks result.
                    this.label = 1

                    // The same packed velocity becomes an offset, and the last argument is chosen
                    // by whether the controller's orientation is Horizontal.
                    val offset = if (mStarSword.orientation == gy2.Horizontal) {
                        velocity.toOffset(0.0f, 0.0f, 1)
                    } else {
                        velocity.toOffset(0.0f, 0.0f, 2)
                    }

                    val scrollDispatcher = FlingCallback(mStarSword, null)
                    val flingBehavior = mStarSword.scrollState
                    // With no scrollState, or when dragLogic is neither active nor dragging, the
                    // fling callback built on overscrollParent runs directly with the offset.
                    // Otherwise scrollState receives the offset and the dispatcher and runs them
                    // itself.
                    if (flingBehavior == null || (!mStarSword.dragLogic.isActive() && !mStarSword.dragLogic.isDragging())) {
                        val flingAnimationString = FlingCallback(scrollDispatcher.overscrollParent, this)
                        flingAnimationString.velocity = offset
                        if (flingAnimationString.invokeSuspend(Unit) == COROUTINE_SUSPENDED) {
                            return COROUTINE_SUSPENDED
                        }
                    } else if (flingBehavior.invoke(offset, scrollDispatcher, this) == COROUTINE_SUSPENDED) {
                        return COROUTINE_SUSPENDED
                    }
                } else if (this.label == 1) {
                    ResultChecks.throwOnFailure(result)
                } else {
                    Failures.fail("call to 'resume' before 'invoke' with coroutine")
                    return null
                }
                return Unit
            }
            1 -> {
                if (this.label == 0) {
                    ResultChecks.throwOnFailure(result)
                    this.label = 1
                    val galaxyTabsFlingRequest = VelocityScrollLambda(
                        velocity,
                        null,
                        0
                    )

                    // The scroll is requested with UserInput priority; kinds 1 and 2 differ only
                    // in the last VelocityScrollLambda argument.
                    if (mStarSword.scrollWithPriority(dragRequest, galaxyTabsFlingRequest, this) == COROUTINE_SUSPENDED) {
                        return COROUTINE_SUSPENDED
                    }
                } else if (this.label == 1) {
                    ResultChecks.throwOnFailure(result)
                } else {
                    Failures.fail("call to 'resume' before 'invoke' with coroutine")
                    return null
                }
                return Unit
            }
            2 -> {
                if (this.label == 0) {
                    ResultChecks.throwOnFailure(result)
                    this.label = 1
                    val fCoroutineWrapper = VelocityScrollLambda(
                        velocity,
                        null,
                        1
                    )

                    if (mStarSword.scrollWithPriority(dragRequest, fCoroutineWrapper, this) == COROUTINE_SUSPENDED) {
                        return COROUTINE_SUSPENDED
                    }
                } else if (this.label == 1) {
                    ResultChecks.throwOnFailure(result)
                } else {
                    Failures.fail("call to 'resume' before 'invoke' with coroutine")
                    return null
                }
                return Unit
            }
            else -> {
                if (this.label == 0) {
                    ResultChecks.throwOnFailure(result)
                    this.label = 1

                    // When the call completes without suspending, its result is returned as is, so
                    // kind 3 yields a value rather than Unit.
                    val flingToSettle = androidx.compose.foundation.gestures.a_2.a(mStarSword, velocity, this)
                    if (flingToSettle == COROUTINE_SUSPENDED) {
                        return COROUTINE_SUSPENDED
                    }
                    return flingToSettle
                } else if (this.label == 1) {
                    ResultChecks.throwOnFailure(result)
                } else {
                    Failures.fail("call to 'resume' before 'invoke' with coroutine")
                    return null
                }
                // On resume, the value delivered to the continuation becomes the block's result.
                return result
            }
        }
    }
}
