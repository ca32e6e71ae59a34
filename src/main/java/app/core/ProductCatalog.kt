package app.core

/** One access pass on sale: a prepaid base plan of the subscription product, lasting [months]. */
data class PassPlan(val basePlanId: String, val months: Int, val days: Int, val billingPeriod: String)

/**
 * The passes the app sells: prepaid base plans of the Play subscription product
 * nornerix_unlimited, keyed by plan id.
 */
object ProductCatalog {
    const val PRODUCT_ID = "nornerix_unlimited"

    @JvmField
    val plans: Map<String, PassPlan> = linkedMapOf(
        "pass_1m" to PassPlan("prepaid-1m", 1, 30, "P1M"),
        "pass_3m" to PassPlan("prepaid-3m", 3, 90, "P3M"),
        "pass_12m" to PassPlan("prepaid-12m", 12, 365, "P1Y"),
    )

    /**
     * True when a store option is the plan's own: its base plan (no offer on top), prepaid, of the
     * product, with the plan's billing period.
     */
    fun matches(
        plan: String,
        productId: String,
        optionId: String?,
        isBasePlan: Boolean,
        isPrepaid: Boolean,
        billingPeriod: String?,
    ): Boolean {
        val passPlan = plans[plan] ?: return false
        return productId.substringBefore(':') == PRODUCT_ID &&
            optionId == passPlan.basePlanId &&
            isBasePlan &&
            isPrepaid &&
            billingPeriod == passPlan.billingPeriod
    }
}

/** The price a pass was shown at, compared again before buying. */
data class PriceInfo(val productId: String, val days: Int, val currencyCode: String, val amountMicros: Long)

/** A pass as the store offers it now. */
data class PassOffer(val productId: String, val price: String, val priceInfo: PriceInfo) {
    val purchasable: Boolean get() = priceInfo.amountMicros > 0
}

/** A pass being bought; withOrder ties the store's order to the account that owns it. */
data class AccessPass(val plan: String, val productId: String) {
    fun withOrder(orderId: String?, ownerId: String?): PurchaseRecord = PurchaseRecord(productId, orderId, ownerId)

    companion object {
        fun forPlan(plan: String): AccessPass? =
            if (ProductCatalog.plans.containsKey(plan)) AccessPass(plan, ProductCatalog.PRODUCT_ID) else null
    }
}

/** Where the catalogue came from. */
enum class CatalogSource { PLAY, TEST_STORE }

/** Why the catalogue is incomplete. */
enum class CatalogStatus { CONFIGURATION, STORE_UNAVAILABLE, PLAN_UNAVAILABLE }

/** The store connection as PassStore publishes it. */
data class StoreConfigState(
    @JvmField val ready: Boolean,
    @JvmField val changing: Boolean,
    @JvmField val refreshing: Boolean,
    @JvmField val products: Map<String, PassOffer>,
    @JvmField val flagged: Boolean,
    @JvmField val error: String?,
    /** The last purchase went through in the store (the backend is told of it). */
    @JvmField val owned: Boolean = false,
    /** The last purchase waits for its payment. */
    @JvmField val pending: Boolean = false,
)

/** What a purchase or restore ended with. */
sealed class StoreResult

/** Bought or restored; [purchase] is the order to be recognised by the backend (null: any). */
data class SuccessResult(val purchase: PurchaseRecord?) : StoreResult()

/** Not attempted, for the reason given. */
data class MessageResult(val text: String) : StoreResult()

/** The store failed. */
data class ErrorResult(val text: String) : StoreResult()

sealed class StoreStatus : StoreResult() {
    object Cancelled : StoreStatus()
    object Pending : StoreStatus()
    object PriceChanged : StoreStatus()
}

/** Catalogue requests still queued, cancelled when the account or the store changes. */
object CatalogRequests {
    var pendingDispatch: kotlinx.coroutines.Job? = null
    var pendingProducts: kotlinx.coroutines.Job? = null
}

/**
 * The catalogue straight from Google Play Billing, used while RevenueCat is not configured (no
 * account signed in). This build has no Play Billing connection of its own, so it fails and the
 * store counts as unavailable.
 */
object PlayCatalog {
    suspend fun fetchOffers(context: android.content.Context): Map<String, PassOffer> =
        throw IllegalStateException("Google Play Billing is not connected")
}

/** Whether errors are reported to Sentry (which sends nothing without a DSN). */
object Diagnostics {
    @JvmStatic
    var enabled: Boolean = BuildConfig.ERROR_REPORTING_ENABLED

    @JvmStatic
    fun report(message: String) {
        if (enabled) io.sentry.Sentry.captureMessage(message)
    }
}
