package app.core

/** The access pass the backend grants the signed-in user, as EntitlementManager last heard it. */
data class EntitlementState(
    val expiresAt: String = "",
    val productId: String = "",
    // The store the pass was bought in (PLAY_STORE, APP_STORE, ...).
    val store: String = "",
    val revision: String = "",
    val active: Boolean = false,
    val loading: Boolean = false,
    val error: String? = null,
    // The account the answer was given for.
    val ownerId: String? = null,
)

/** A store purchase to be recognised by the backend after /auth_user/purchases/sync. */
data class PurchaseRecord(val productId: String, val transactionId: String?, val ownerId: String? = null)
