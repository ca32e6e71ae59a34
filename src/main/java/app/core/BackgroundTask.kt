/*
 * Waits on the scroll state at main priority and returns its result.
 */
package app.core

internal class BackgroundTask {

    suspend operator fun invoke(scope: ListScrollState): Any? {
        return scope.awaitWithPriority(ScrollPriority.Main)
    }
}
