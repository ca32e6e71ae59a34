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

    /** Each plan's length in days, for the direct Play Billing catalogue. */
    @JvmField
    val PRODUCTS: Map<String, Int> = plans.mapValues { it.value.days }

    /** The free tries a product allows before the pass is asked for (the pass sign-in's title). */
    @JvmField
    val ATTEMPT_LIMITS: Map<String, Int> = mapOf(PRODUCT_ID to TrialStore.FREE_TRIES)

    /** The plans in catalogue order. */
    @JvmField
    val catalog: LinkedHashMap<String, PassPlan> = LinkedHashMap(plans)

    /**
     * True when a store option is the plan's own: its base plan (no offer on top), prepaid, of the
     * product, with the plan's billing period.
     */
    @JvmStatic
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
) {
    companion object {
        /**
         * copy with a mask of the values to keep, as the store's coroutines call it: bit i set keeps
         * the current value of the i-th of ready, changing, refreshing, products, flagged, error.
         */
        @JvmStatic
        fun copyDefault(
            state: StoreConfigState,
            ready: Boolean,
            changing: Boolean,
            refreshing: Boolean,
            products: Map<String, PassOffer>?,
            flagged: Boolean,
            error: String?,
            mask: Int,
        ): StoreConfigState = state.copy(
            ready = if ((mask and 1) != 0) state.ready else ready,
            changing = if ((mask and 2) != 0) state.changing else changing,
            refreshing = if ((mask and 4) != 0) state.refreshing else refreshing,
            products = if ((mask and 8) != 0) state.products else products.orEmpty(),
            flagged = if ((mask and 16) != 0) state.flagged else flagged,
            error = if ((mask and 32) != 0) state.error else error,
        )
    }
}

/** The store state under the name the logout coroutine gives it. */
typealias PurchaseUiState = StoreConfigState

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
 * account signed in): BillingPurchaseListener connects, asks for the subscription product and
 * delivers each plan's offer (null when Play can't answer, which counts as the store unavailable).
 */
object PlayCatalog {
    suspend fun fetchOffers(context: android.content.Context): Map<String, PassOffer> =
        kotlinx.coroutines.suspendCancellableCoroutine { continuation ->
            val session = BillingSession()
            val gateway = BillingGateway(session) { skus ->
                if (skus == null) {
                    continuation.resumeWith(Result.failure(IllegalStateException("Google Play Billing is unavailable")))
                } else {
                    continuation.resumeWith(Result.success(skus.mapValues { (_, sku) -> (sku as Sku).toOffer() }))
                }
            }
            continuation.invokeOnCancellation { session.endConnection() }
            session.startConnection(BillingPurchaseListener(session, gateway))
        }
}

/** A plan's offer as Play Billing gives it: the product and base plan, the offer token to buy it with, its price. */
class Sku(@JvmField val productKey: String, @JvmField val offerToken: String, @JvmField val priceInfo: PriceInfo, mask: Int) {
    fun toOffer(): PassOffer {
        val format = java.text.NumberFormat.getCurrencyInstance()
        format.currency = java.util.Currency.getInstance(priceInfo.currencyCode)
        return PassOffer(productKey, format.format(priceInfo.amountMicros / 1_000_000.0), priceInfo)
    }
}

/** One catalogue request to Play Billing: sends the query and takes the answer once. */
class BillingGateway(private val session: BillingSession, private val onResult: (Map<String, Any?>?) -> Unit) {
    private var delivered = false

    fun query(request: BillingRequest, listener: ProductQueryListener) {
        session.queryProductDetails(request, listener)
    }

    fun deliver(result: Map<String, Any?>?) {
        if (delivered) return
        delivered = true
        onResult(result)
    }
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
