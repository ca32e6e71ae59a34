// Stand-in for Google Play Billing's client library (com.android.billingclient.api) under the
// names the code gives it: BillingClient (BillingSession; BillingResult is BillingStatus), the
// state and product-details listeners, QueryProductDetailsParams and its Product builder
// (QueryParamsBuilder, ProductQueryBuilder, BillingRequest), and ProductDetails with its
// subscription offers and pricing phases. The Play store behind it is the same store the
// RevenueCat stand-in sells from (TestStore.products): asked for a subscription product, it
// answers with that product's base plans as offers; a product it doesn't have is left out.
package app.core

import com.revenuecat.purchases.TestStore

/** BillingClientStateListener. */
interface BillingListener {
    fun onBillingSetupFinished(billingResult: BillingStatus)
    fun onBillingServiceDisconnected()
}

/** ProductDetailsResponseListener. */
interface ProductQueryListener {
    fun onQueryResult(billingResult: BillingStatus, purchaseQuery: PurchaseQuery)
}

/** The product details of one query (QueryProductDetailsResult). */
class PurchaseQuery(@JvmField val purchases: List<ProductDetails>)

/** ProductDetails: the product, its type ("subs" or "inapp") and its subscription offers. */
class ProductDetails(@JvmField val productId: String, @JvmField val productType: String, @JvmField val offers: List<Offer>?)

/** SubscriptionOfferDetails: a base plan ([trial], the offer id, null) or an offer on top of one. */
class Offer(@JvmField val planId: String, @JvmField val trial: String?, @JvmField val pricing: PricingInfo)

/** PricingPhases. */
class PricingInfo(@JvmField val phases: ArrayList<PricingPhase2>)

/**
 * PricingPhase: [billingMode] is the recurrence mode (3: non-recurring, a prepaid plan),
 * [cycles] the billing period (ISO 8601), [formattedPrice] the price in micros.
 */
class PricingPhase2(
    @JvmField val billingMode: Int,
    @JvmField val cycles: String?,
    @JvmField val offerToken: String?,
    @JvmField val currencyCode: String?,
    @JvmField val formattedPrice: Long,
)

/** QueryProductDetailsParams.Product.Builder. */
class ProductQueryBuilder(val kind: Int, val unused: Boolean) {
    @JvmField
    var productId: String? = null

    @JvmField
    var productType: String? = null

    fun build(): ProductQuery = ProductQuery(checkNotNull(productId) { "Product id must be provided." }, checkNotNull(productType) { "Product type must be provided." })
}

/** QueryProductDetailsParams.Product. */
class ProductQuery(val productId: String, val productType: String)

/** QueryProductDetailsParams.Builder: the product list is kept as an immutable list. */
class QueryParamsBuilder(val kind: Int, val unused: Boolean) {
    @JvmField
    var products: Any? = null

    fun add(list: List<ProductQuery>) {
        if (list.isNotEmpty()) products = OptionalValue.fromArray(list.size, list.toTypedArray<Any?>())
    }
}

/** QueryProductDetailsParams. */
class BillingRequest(builder: QueryParamsBuilder) {
    @Suppress("UNCHECKED_CAST")
    val products: List<ProductQuery> = (builder.products as List<ProductQuery>?).orEmpty()
}

/** BillingClient: connects to the Play store and asks it for product details. */
class BillingSession {
    private var connected = false

    fun isConnected(): Boolean = connected

    fun startConnection(listener: BillingListener) {
        connected = true
        listener.onBillingSetupFinished(BillingStatus(0, ""))
    }

    fun endConnection() {
        connected = false
    }

    fun queryProductDetails(request: BillingRequest, listener: ProductQueryListener) {
        if (!connected) {
            listener.onQueryResult(BillingStatus(-1, "Service disconnected"), PurchaseQuery(emptyList()))
            return
        }
        val details = request.products.mapNotNull { query ->
            val product = TestStore.products.firstOrNull { it.id == query.productId && query.productType == "subs" } ?: return@mapNotNull null
            val offers = product.subscriptionOptions.orEmpty().map { option ->
                val phase = option.fullPricePhase!!
                Offer(
                    option.id,
                    if (option.isBasePlan) null else option.id,
                    PricingInfo(arrayListOf(PricingPhase2(if (option.isPrepaid) 3 else 1, option.billingPeriod?.iso8601, "token:" + option.productId, phase.price.currencyCode, phase.price.amountMicros))),
                )
            }
            ProductDetails(product.id, "subs", offers)
        }
        listener.onQueryResult(BillingStatus(0, ""), PurchaseQuery(details))
    }
}
