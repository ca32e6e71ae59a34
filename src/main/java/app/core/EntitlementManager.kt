/*
 * Keeps the signed-in user's entitlement in a state flow and refreshes it from the server through
 * ApiClient. requestEntitlements is the only method that writes fresh server data: it binds the
 * current user with setUserId, fetches, derives a short local expiry and, while access is active,
 * launches a poll job via EntitlementPollPolicy. isCachedActive and isPlayStoreEntitled read that
 * state together with userId and cacheExpiryMillis. syncPurchases retries a purchase sync before
 * re-reading entitlements, and reset clears everything whenever the user changes.
 */
package app.core

import android.os.SystemClock
import java.time.Instant
import java.util.concurrent.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import org.json.JSONObject

object EntitlementManager {
    /**
     * Public mutable flow; holder exposes the same state read-only.
     */
    val entitlementState = MutableStateFlow(EntitlementState())
    val holder = entitlementState.asStateFlow()

    private var refreshJob: Job? = null

    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Main)
    private var userId: String? = null
    /**
     * Deadline on the elapsedRealtime clock; 0 makes every isCachedActive check fail.
     */
    private var cacheExpiryMillis = 0L

    /**
     * True unless a still-valid cache names a store other than PLAY_STORE, so an inactive or
     * expired cache counts as true here.
     */
    fun isPlayStoreEntitled(): Boolean =
        !isCachedActive()
            || entitlementState.value.store.isEmpty()
            || entitlementState.value.store == "PLAY_STORE"

    @JvmStatic
    fun isCachedActive(): Boolean =
        entitlementState.value.active
            && ApiClient.currentUser()?.id == userId
            && SystemClock.elapsedRealtime() < cacheExpiryMillis

    fun setUserId(id: String) {
        // Switching to a different id wipes the previous user's state first; the same id keeps it.
        if (userId != id) {
            reset()
            userId = id
        }
    }

    fun reset() {
        refreshJob?.cancel()
        userId = null
        cacheExpiryMillis = 0L
        entitlementState.value = EntitlementState()
    }

    suspend fun isAuthorized(): Boolean =
        requestEntitlements(refresh = true) && isCachedActive()

    internal suspend fun requestEntitlements(refresh: Boolean): Boolean {
        // Without a signed-in user, state is cleared and nothing is requested.
        val requestUserId = ApiClient.currentUser()?.id ?: run { reset(); return false }
        setUserId(requestUserId)
        entitlementState.update { it.copy(loading = true, error = null) }

        val requestStartedAt = SystemClock.elapsedRealtime()
        return try {
            val response = ApiClient.requestWithRetry(
                if (refresh) "POST" else "GET",
                if (refresh) "/auth_user/passes/authorize" else "/auth_user/entitlements",
                null,
            )
            // A sign-out or user switch during the request discards this response without touching
            // state.
            if (userId != requestUserId || ApiClient.currentUser()?.id != requestUserId) return false
            val body = response.body as? JSONObject
            // A 402 is still parsed so the inactive state gets stored, yet the method returns
            // false at the end.
            if ((!response.isSuccess && response.code != 402) || body == null || body.optInt("contract_version") != 2) {
                error(response.message)
            }
            val serverTime = Instant.parse(body.getString("server_time"))
            val expiresAt = body.optString("expires_at", "")
            // Lifetime measured on the server's clock, capped at one minute.
            val clientTtlMillis = runCatching {
                // Example: server_time 12:00:00Z and expires_at 12:05:00Z give 300000, capped to
                // 60000; a missing or unparseable expires_at gives 0, which leaves active false.
                Instant.parse(expiresAt).toEpochMilli() - serverTime.toEpochMilli()
            }.getOrDefault(0L).coerceIn(0L, 60000L)
            // Counting from before the request means time spent on the network shortens the local
            // lifetime.
            cacheExpiryMillis = requestStartedAt + clientTtlMillis
            val state = EntitlementState(
                expiresAt = expiresAt,
                productId = body.optString("product_id", ""),
                store = body.optString("purchase_store", ""),
                revision = body.optString("access_revision", ""),
                active = body.optBoolean("active") && SystemClock.elapsedRealtime() < cacheExpiryMillis,
                ownerId = requestUserId,
                trialEligible = body.optBoolean("trial_eligible"),
            )
            entitlementState.value = state
            refreshJob?.cancel()
            // The poll job is replaced on every parsed response and restarted only while access is
            // active.
            if (entitlementState.value.active) {
                refreshJob = scope.launch {
                    with(EntitlementPollPolicy) { evaluate(requestUserId) }
                }
            }
            response.isSuccess
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            // Only this request's user is marked failed; state already reset for another user is
            // left alone.
            if (userId == requestUserId) {
                cacheExpiryMillis = 0L
                entitlementState.update { it.copy(active = false, error = e.message) }
            }
            false
        } finally {
            if (userId == requestUserId) {
                entitlementState.update { it.copy(loading = false) }
            }
        }
    }

    suspend fun syncPurchases(
        record: PurchaseRecord?,
        maxAttempts: Int,
    ): Boolean {
        val requestUserId = ApiClient.currentUser()?.id
        // maxAttempts of 0 or less runs nothing and returns false; later attempts wait 1.5 s
        // first.
        repeat(maxAttempts.coerceAtLeast(0)) { attempt ->
            if (attempt > 0) delay(1500)
            // Stops once the signed-in user differs from the one at the start.
            if (ApiClient.currentUser()?.id != requestUserId) return false
            try {
                val response = ApiClient.requestWithRetry("POST", "/auth_user/purchases/sync", null)
                val synced = response.body as? JSONObject
                if (response.isSuccess && synced != null) {
                    val ids = synced.optJSONArray("transaction_ids")
                        ?.let { array -> (0 until array.length()).map(array::optString).toSet() }
                        .orEmpty()
                    // Uses the GET entitlements path; false falls through to the next attempt.
                    val hasFreshEntitlement = requestEntitlements(refresh = false)
                    if (hasFreshEntitlement) {
                        // A null record accepts any successful refresh, an id must appear in the
                        // server's list, and an id-less record needs an active matching product.
                        if (record == null) return true
                        if (record.transactionId != null && record.transactionId in ids) return true
                        if (record.transactionId == null && isCachedActive() && entitlementState.value.productId == record.productId) return true
                    }
                }
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                // The error is recorded and the loop moves on to the next attempt.
                entitlementState.update { it.copy(error = e.message) }
            }
        }
        return false
    }
}
