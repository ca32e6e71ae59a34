// Stand-in for RevenueCat's Purchases SDK (com.revenuecat.purchases, not served on Maven Central),
// with the members the app calls. It plays the store as a user who does not pay: the catalogue is
// the store's (TestStore), a purchase flow ends cancelled unless a test's own call has approved
// the next one (TestStore.approveNextPurchase), and then it is recorded in the store's ledger
// (app.core.backend.StoreLedger) under the app user id, where the backend stand-in finds it.
package com.revenuecat.purchases

import android.content.Context
import app.core.backend.StoreLedger
import com.revenuecat.purchases.models.StoreProduct
import com.revenuecat.purchases.models.StoreTransaction
import java.util.UUID

enum class LogLevel { VERBOSE, DEBUG, INFO, WARN, ERROR }

enum class ProductType { SUBS, INAPP, UNKNOWN }

class PurchasesConfiguration private constructor(val context: Context, val apiKey: String, val appUserID: String?) {
    class Builder(private val context: Context, private val apiKey: String) {
        private var appUserID: String? = null

        fun appUserID(id: String?) = apply { appUserID = id }

        fun pendingTransactionsForPrepaidPlansEnabled(enabled: Boolean) = apply { }

        fun build() = PurchasesConfiguration(context, apiKey, appUserID)
    }
}

class Purchases private constructor(appUserID: String?) {
    @Volatile
    var appUserID: String = appUserID ?: anonymousId()
        private set

    val isAnonymous: Boolean get() = appUserID.startsWith(ANONYMOUS_PREFIX)

    fun invalidateCustomerInfoCache() {}

    internal fun logIn(id: String): CustomerInfo {
        appUserID = id
        return customerInfo()
    }

    internal fun logOut(): CustomerInfo {
        if (isAnonymous) throw PurchasesException(PurchasesError(PurchasesErrorCode.LogOutWithAnonymousUserError, "Called logOut but the current user is anonymous"))
        appUserID = anonymousId()
        return customerInfo()
    }

    internal fun customerInfo() = CustomerInfo(appUserID, StoreLedger.purchasesOf(appUserID).map { it.transactionId })

    internal fun purchase(params: PurchaseParams): PurchaseResult {
        val option = params.subscriptionOption
        when (TestStore.takeNextOutcome()) {
            TestStore.Outcome.PAID -> {
                val now = System.currentTimeMillis()
                val orderId = "GPA." + UUID.randomUUID().toString().take(18)
                StoreLedger.record(
                    appUserID,
                    StoreLedger.Purchase(orderId, orderId, option.productId.substringBefore(':'), "PLAY_STORE", now, now + option.durationMillis),
                )
                return PurchaseResult(StoreTransaction(orderId, listOf(option.productId)), customerInfo())
            }
            TestStore.Outcome.PENDING -> throw PurchasesException(PurchasesError(PurchasesErrorCode.PaymentPendingError, "The payment is pending"))
            TestStore.Outcome.UNPAID -> throw PurchasesException(PurchasesError(PurchasesErrorCode.PurchaseCancelledError, "The billing flow ended without payment"))
        }
    }

    companion object {
        private const val ANONYMOUS_PREFIX = "\$RCAnonymousID:"

        @JvmStatic
        var logLevel: LogLevel = LogLevel.INFO

        @Volatile
        private var instance: Purchases? = null

        @JvmStatic
        val sharedInstance: Purchases
            get() = instance ?: throw UninitializedPropertyAccessException("Purchases has not been configured")

        @JvmStatic
        fun configure(configuration: PurchasesConfiguration): Purchases =
            Purchases(configuration.appUserID).also { instance = it }

        private fun anonymousId() = ANONYMOUS_PREFIX + UUID.randomUUID().toString().replace("-", "")
    }
}

class CustomerInfo(val originalAppUserId: String, val allPurchasedTransactionIds: List<String>)

class LogInResult(val customerInfo: CustomerInfo, val created: Boolean)

class PurchaseResult(val storeTransaction: StoreTransaction, val customerInfo: CustomerInfo)

class Package(val identifier: String, val product: StoreProduct)

class Offering(val identifier: String, val availablePackages: List<Package>)

class Offerings(val current: Offering?, val all: Map<String, Offering>)

class PurchaseParams private constructor(val activity: android.app.Activity, val subscriptionOption: com.revenuecat.purchases.models.SubscriptionOption) {
    class Builder(private val activity: android.app.Activity, private val option: com.revenuecat.purchases.models.SubscriptionOption) {
        fun build() = PurchaseParams(activity, option)
    }
}

enum class PurchasesErrorCode {
    UnknownError,
    PurchaseCancelledError,
    StoreProblemError,
    PurchaseNotAllowedError,
    PaymentPendingError,
    ProductNotAvailableForPurchaseError,
    LogOutWithAnonymousUserError,
}

class PurchasesError(val code: PurchasesErrorCode, val underlyingErrorMessage: String? = null) {
    val message: String get() = code.name
}

class PurchasesException(val error: PurchasesError) : Exception(error.message) {
    val code: PurchasesErrorCode get() = error.code
    val underlyingErrorMessage: String? get() = error.underlyingErrorMessage
}

suspend fun Purchases.awaitLogIn(appUserID: String): LogInResult {
    val created = StoreLedger.purchasesOf(appUserID).isEmpty()
    return LogInResult(logIn(appUserID), created)
}

suspend fun Purchases.awaitLogOut(): CustomerInfo = logOut()

suspend fun Purchases.awaitRestore(): CustomerInfo = customerInfo()

suspend fun Purchases.awaitOfferings(): Offerings = TestStore.offerings()

suspend fun Purchases.awaitGetProducts(productIds: List<String>, type: ProductType? = null): List<StoreProduct> =
    TestStore.products.filter { it.id.substringBefore(':') in productIds && (type == null || type == ProductType.SUBS) }

suspend fun Purchases.awaitPurchase(purchaseParams: PurchaseParams): PurchaseResult = purchase(purchaseParams)
