package app.core

/** The access pass the backend grants the signed-in user, as EntitlementManager last heard it. */
data class EntitlementState(
    val expiresAt: String = "",
    val productId: String = "",
    // The store the pass was bought in (PLAY_STORE, APP_STORE, ...).
    val store: String = "",
    val revision: String = "",
    @JvmField val active: Boolean = false,
    @JvmField val loading: Boolean = false,
    @JvmField val error: String? = null,
    // The account the answer was given for.
    val ownerId: String? = null,
    // The account may still use the free tries (the backend's trial_eligible).
    val trialEligible: Boolean = false,
)

/** A store purchase to be recognised by the backend after /auth_user/purchases/sync. */
data class PurchaseRecord(val productId: String, val transactionId: String?, val ownerId: String? = null)
