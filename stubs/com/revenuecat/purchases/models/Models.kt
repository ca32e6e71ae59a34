// Stand-in for RevenueCat's store models (com.revenuecat.purchases.models) with the members the app
// reads; see Purchases.kt.
package com.revenuecat.purchases.models

class Price(val formatted: String, val amountMicros: Long, val currencyCode: String)

class Period(val iso8601: String, private val days: Long) {
    val durationMillis: Long get() = days * 24L * 60L * 60L * 1000L

    companion object {
        fun parse(iso: String): Period {
            val number = iso.drop(1).dropLast(1).toLong()
            val days = when (iso.last()) {
                'D' -> number
                'W' -> number * 7
                'M' -> number * 30
                else -> number * 365
            }
            return Period(iso, days)
        }
    }
}

class PricingPhase(val billingPeriod: Period, val price: Price)

class SubscriptionOption(
    val id: String,
    val productId: String,
    val isBasePlan: Boolean,
    val isPrepaid: Boolean,
    val billingPeriod: Period?,
    val fullPricePhase: PricingPhase?,
) {
    val durationMillis: Long get() = billingPeriod?.durationMillis ?: 0L
}

class SubscriptionOptions(options: List<SubscriptionOption>) : List<SubscriptionOption> by options

class StoreProduct(val id: String, val subscriptionOptions: SubscriptionOptions?)

class StoreTransaction(val orderId: String?, val productIds: List<String>)
