package app.core

import com.revenuecat.purchases.Purchases
import com.revenuecat.purchases.awaitLogIn
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Logs the app user in to RevenueCat once the earlier work has finished,
 * unless a newer user switch has replaced this request in the meantime.
 */
suspend fun logInCoroutine(scope: CoroutineScope, waiter: Job?, requestId: Long, appUserId: String) {
    // Waiting on the earlier job first keeps user switches in order, so this login never overtakes
    // the work queued before it.
    waiter?.join()
    withContext(PassStore.storeContext) { PassStore.awaitStoreReady() }
    // A superseded, switched or suspended request returns before any store call; the same check
    // repeats after the call because state can change while it is in flight.
    if (requestId != PassStore.accountGeneration || PassStore.pendingUserId != appUserId || PassStore.suspended) return
    runCatching { Purchases.sharedInstance.awaitLogIn(appUserId) }
        .onSuccess {
            // If the app switched to another user meanwhile, the result is stale and is dropped.
            if (PassStore.pendingUserId == appUserId && requestId == PassStore.accountGeneration && !PassStore.suspended) {
                PassStore.installAppUserId = appUserId
                // Clear the pending switch before the catalog refresh starts.
                PassStore.switchPending = false
                PassStore._state.update { it.copy(ready = true, error = null) }
                // Launched on appScope, not the passed scope, so the refresh is not tied to the
                // caller's scope.
                PassStore.scope.launch { PassStore.loadCatalog() }
            }
        }
        .onFailure { e ->
            PassStore.logError("login", e)
            // Apply login failure only to the user that was being activated.
            if (PassStore.pendingUserId == appUserId && requestId == PassStore.accountGeneration && !PassStore.suspended) {
                PassStore.switchPending = false
                PassStore._offerings.update { CatalogState.copy(it, false, CatalogStatus.STORE_UNAVAILABLE, 0L, 18) }
                // Falls back to toString() when the exception has no message, so the error is
                // never null here.
                PassStore._state.update { it.copy(ready = false, error = e.message ?: e.toString()) }
            }
        }
}
