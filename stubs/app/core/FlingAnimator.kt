package app.core

import kotlin.coroutines.Continuation

// Stand-in for Compose foundation's OverscrollEffect under the name FlingAnimator: invoke is
// applyToFling, called in its compiled form (the continuation passed by hand): it runs the fling
// (performFling) with the velocity, answering COROUTINE_SUSPENDED or the fling's end.
interface FlingAnimator {
    fun invoke(velocity: Long, performFling: FlingCallback, completion: Continuation<*>): Any?
}
