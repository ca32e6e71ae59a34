/*
 * Forwards pre-fling and post-fling velocities to an ancestor looked up from `parent`, and returns
 * `kk4(0L)` when there is none. It also provides the coroutine scope for nested scrolling through
 * `scopeProvider`.
 */
package app.core

import kotlinx.coroutines.CoroutineScope

class NestedScrollCoordinator {
    var parent: ls2? = null
    /**
     * The default lambda reads `scope` at call time, so a later assignment to `scope` is seen.
     */
    var scopeProvider: () -> CoroutineScope? = { scope }
    var scope: CoroutineScope? = null

    suspend fun dispatchPreFling(velocity: kk4): kk4 {
        val node = parent
        var ancestor: ls2? = null
        // The ancestor lookup runs only when `parent` is set and its `x` is true.
        if (node != null && node.x) {
            ancestor = q33.p(node) as ls2?
        }
        return if (ancestor == null) kk4(0L) else ancestor.J(velocity)
    }

    suspend fun dispatchPostFling(consumed: kk4, available: kk4): kk4 {
        val node = parent
        val ancestor = if (node != null && node.x) q33.p(node) as ls2? else null
        return if (ancestor == null) kk4(0L) else ancestor.v(consumed, available)
    }

    /**
     * Throws `IllegalStateException` when the provider yields null.
     */
    fun requireCoroutineScope(): CoroutineScope = scopeProvider.invoke()
        ?: throw IllegalStateException("in order to access nested coroutine scope you need to attach dispatcher to the `Modifier.nestedScroll` first.")

}
