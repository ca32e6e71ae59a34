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
    withContext(BillingManager.storeContext) { BillingManager.awaitStoreReady() }
    // A superseded, switched or suspended request returns before any store call; the same check
    // repeats after the call because state can change while it is in flight.
    if (requestId != BillingManager.accountGeneration || BillingManager.pendingUserId != appUserId || BillingManager.suspended) return
    runCatching { Purchases.sharedInstance.awaitLogIn(appUserId) }
        .onSuccess {
            // If the app switched to another user meanwhile, the result is stale and is dropped.
            if (BillingManager.pendingUserId == appUserId && requestId == BillingManager.accountGeneration && !BillingManager.suspended) {
                BillingManager.installAppUserId = appUserId
                // Clear the pending switch before the catalog refresh starts.
                BillingManager.switchPending = false
                BillingManager._state.update { it.copy(catalogAvailable = true, error = null) }
                // Launched on appScope, not the passed scope, so the refresh is not tied to the
                // caller's scope.
                BillingManager.appScope.launch { BillingManager.refreshCatalogInBackground() }
            }
        }
        .onFailure { e ->
            BillingManager.logError("login", e)
            // Apply login failure only to the user that was being activated.
            if (BillingManager.pendingUserId == appUserId && requestId == BillingManager.accountGeneration && !BillingManager.suspended) {
                BillingManager.switchPending = false
                BillingManager._offerings.update { it.copy(isLoading = false, catalogStatus = CatalogStatus.STORE_UNAVAILABLE) }
                // Falls back to toString() when the exception has no message, so the error is
                // never null here.
                BillingManager._state.update { it.copy(catalogAvailable = false, error = e.message ?: e.toString()) }
            }
        }
}
