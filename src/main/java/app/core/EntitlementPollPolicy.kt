package app.core

import kotlinx.coroutines.delay

/** Keeps an active entitlement fresh: asks again shortly before the cached answer runs out. */
object EntitlementPollPolicy {
    const val INTERVAL_MS = 50_000L

    suspend fun evaluate(userId: String) {
        delay(INTERVAL_MS)
        if (ApiClient.currentUser()?.id == userId) EntitlementManager.requestEntitlements(refresh = false)
    }
}
