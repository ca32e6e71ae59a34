package app.core

import kotlinx.coroutines.flow.StateFlow

/**
 * The access check a purchase starts with: whether the backend could say what the signed-in
 * account holds (a pass or none), for whom, and from which store.
 */
object AccessManager {
    val state: StateFlow<EntitlementState> get() = EntitlementManager.holder

    /** True when the backend answered for the current account, with or without a pass. */
    suspend fun sync(refresh: Boolean): Boolean {
        val userId = ApiClient.currentUser()?.id ?: return false
        EntitlementManager.requestEntitlements(refresh)
        val answered = EntitlementManager.entitlementState.value
        return answered.error == null && answered.ownerId == userId
    }

    /** False when the live pass was bought in another store, where it must be extended. */
    fun isPlayManaged(): Boolean = EntitlementManager.isPlayStoreEntitled()
}
