// Stand-in for the store's side of billing (Google Play as RevenueCat sees it): the product
// catalogue configured for the app and the outcome of the next billing flow. A user who does not
// pay is the default; only a test's own call approves (or leaves pending) one purchase.
package com.revenuecat.purchases

import com.revenuecat.purchases.models.Period
import com.revenuecat.purchases.models.Price
import com.revenuecat.purchases.models.PricingPhase
import com.revenuecat.purchases.models.StoreProduct
import com.revenuecat.purchases.models.SubscriptionOption
import com.revenuecat.purchases.models.SubscriptionOptions

object TestStore {
    enum class Outcome { UNPAID, PAID, PENDING }

    @Volatile
    private var next = Outcome.UNPAID

    /** The subscription product nornerix_unlimited with its prepaid base plans, as configured in the console. */
    @JvmStatic
    val products: List<StoreProduct> = listOf(
        product("nornerix_unlimited", listOf(plan("prepaid-1m", "P1M", 4_990_000L), plan("prepaid-3m", "P3M", 12_990_000L), plan("prepaid-12m", "P1Y", 39_990_000L))),
    )

    /** No offering is configured in the dashboard: the app falls back to the products. */
    fun offerings() = Offerings(null, emptyMap())

    @JvmStatic
    fun approveNextPurchase() {
        next = Outcome.PAID
    }

    @JvmStatic
    fun leaveNextPurchasePending() {
        next = Outcome.PENDING
    }

    @JvmStatic
    fun reset() {
        next = Outcome.UNPAID
    }

    internal fun takeNextOutcome(): Outcome = next.also { next = Outcome.UNPAID }

    private class PlanSpec(val id: String, val period: String, val micros: Long)

    private fun plan(id: String, period: String, micros: Long) = PlanSpec(id, period, micros)

    private fun product(id: String, plans: List<PlanSpec>): StoreProduct {
        val options = plans.map { spec ->
            val price = Price(String.format(java.util.Locale.ROOT, "€%.2f", spec.micros / 1_000_000.0), spec.micros, "EUR")
            val period = Period.parse(spec.period)
            SubscriptionOption(spec.id, "$id:${spec.id}", true, true, period, PricingPhase(period, price))
        }
        return StoreProduct(id, SubscriptionOptions(options))
    }
}
