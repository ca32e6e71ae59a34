package app.core

import android.app.Activity
import android.content.Context
import com.revenuecat.purchases.LogLevel
import com.revenuecat.purchases.ProductType
import com.revenuecat.purchases.PurchaseParams
import com.revenuecat.purchases.Purchases
import com.revenuecat.purchases.PurchasesConfiguration
import com.revenuecat.purchases.PurchasesErrorCode
import com.revenuecat.purchases.PurchasesException
import com.revenuecat.purchases.awaitGetProducts
import com.revenuecat.purchases.awaitLogIn
import com.revenuecat.purchases.awaitLogOut
import com.revenuecat.purchases.awaitOfferings
import com.revenuecat.purchases.awaitPurchase
import com.revenuecat.purchases.awaitRestore
import com.revenuecat.purchases.models.StoreProduct
import com.revenuecat.purchases.models.SubscriptionOption
import io.sentry.Hint
import kotlin.coroutines.CoroutineContext
import io.sentry.Sentry
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.TimeoutCancellationException
import kotlinx.coroutines.cancelAndJoin
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.withTimeout

private const val STORE_REQUEST_TIMEOUT_MS = 20_000L

/**
 * Two counters guard async work. catalogGeneration is bumped by every catalog load and account
 * change, and a result is published only if it is still current. accountGeneration is bumped by
 * account changes only, so purchase and restore can tell whether the user switched while they
 * awaited.
 */
internal object PassStore {
    private val planIds = ProductCatalog.plans.keys.toList()
    private val apiKey = "goog_REVENUECAT_PUBLIC_API_KEY"
    val _state = MutableStateFlow(
        StoreConfigState(
            ready = false,
            changing = false,
            refreshing = false,
            products = emptyMap(),
            flagged = false,
            error = null,
        ),
    )
    val state: StateFlow<StoreConfigState> = _state.asStateFlow()
    val _offerings = MutableStateFlow(
        CatalogState(false, emptyMap<String, PassOffer>(), null, CatalogSource.PLAY, 0L),
    )
    val offerings: StateFlow<CatalogState> = _offerings.asStateFlow()
    val scope = CoroutineScope(SupervisorJob() + Dispatchers.Main)

    /** Where store calls are made. */
    val storeContext: CoroutineContext = Dispatchers.Main

    /** True once RevenueCat is configured. */
    val readiness = MutableStateFlow(false)

    private var configured: Boolean = false

    private var catalogGeneration = 0L

    private var lastRequestKey: String? = null

    private var refreshJob: Job? = null

    var suspended: Boolean = false

    var accountGeneration = 0L

    var installAppUserId: String? = null

    var pendingUserId: String? = null

    var switchPending: Boolean = false

    fun configure(context: Context, userId: String) {
        if (userId.isEmpty() || !apiKey.startsWith("goog_")) {
            _state.update { it.copy(ready = false, error = "Store unavailable") }
            _offerings.update { CatalogState.copy(it, false, CatalogStatus.CONFIGURATION, 0L, 18) }
            return
        }
        suspended = false
        // Purchases.configure runs only once. Bumping both generations and cancelling queued
        // catalog requests drops results fetched before RevenueCat was configured.
        if (!configured) {
            catalogGeneration++
            accountGeneration++
            CatalogRequests.pendingDispatch?.cancel()
            CatalogRequests.pendingDispatch = null
            CatalogRequests.pendingProducts?.cancel(CancellationException("Catalog context changed"))
            CatalogRequests.pendingProducts = null
            Purchases.logLevel = LogLevel.WARN
            Purchases.configure(
                PurchasesConfiguration.Builder(context.applicationContext, apiKey)
                    .appUserID(userId)
                    .pendingTransactionsForPrepaidPlansEnabled(true)
                    .build(),
            )
            configured = true
            readiness.value = true
            installAppUserId = userId
            pendingUserId = userId
            switchPending = false
            _state.update { it.copy(ready = true, refreshing = false, error = null) }
            scope.launch {
                loadCatalog()
            }
            return
        }
        // Same user, nothing pending and no job running: only clear the error, with no new logIn
        // or catalog load.
        val alreadyReady = installAppUserId == userId && pendingUserId == userId && _state.value.ready && !switchPending &&
            refreshJob?.isActive != true
        if (alreadyReady) {
            pendingUserId = userId
            _state.update { it.copy(ready = true, refreshing = false, error = null) }
            return
        }
        // A login for this same user is already in flight, so starting another would only cancel
        // and repeat it.
        if (pendingUserId == userId && switchPending) return
        catalogGeneration++
        val generation = ++accountGeneration
        CatalogRequests.pendingDispatch?.cancel()
        CatalogRequests.pendingDispatch = null
        CatalogRequests.pendingProducts?.cancel(CancellationException("Catalog context changed"))
        CatalogRequests.pendingProducts = null
        pendingUserId = userId
        switchPending = true
        _state.update { it.copy(ready = false, refreshing = true, error = null, owned = false, pending = false) }
        // The new job cancels the previous account job and waits for it before calling logIn, so
        // two logIn/logOut calls never overlap. A later configure, logOut or reset bumps
        // accountGeneration, and logInCoroutine drops a login that finishes after that.
        val previous = refreshJob
        previous?.cancel()
        refreshJob = scope.launch {
            logInCoroutine(this, previous, generation, userId)
            if (generation == accountGeneration && pendingUserId == userId) {
                _state.update { it.copy(refreshing = false) }
            }
        }
    }

    /** Waits until RevenueCat is configured. */
    suspend fun awaitStoreReady() {
        readiness.first { it }
    }

    /**
     * suspended blocks loadCatalog and the configured refreshProducts path until configure or
     * logOut. A running account job is not cancelled, but the generation bump turns its completion
     * into a no-op.
     */
    fun reset() {
        catalogGeneration++
        accountGeneration++
        suspended = true
        pendingUserId = null
        switchPending = false
        _state.update { it.copy(ready = false, refreshing = false, error = null) }
        _offerings.update {
            CatalogState.copy(it, false, CatalogStatus.STORE_UNAVAILABLE, 0L, 16)
        }
    }

    fun logOut() {
        if (!configured) return
        // A logout is already in flight.
        if (pendingUserId == null && switchPending) return
        val previous = refreshJob
        // Already anonymous with nothing pending or running: reload the catalog without calling
        // logOut.
        if (
            pendingUserId == null &&
            installAppUserId == null &&
            (previous == null || !previous.isActive) &&
            Purchases.sharedInstance.isAnonymous
        ) {
            suspended = false
            _state.update { it.copy(ready = false, refreshing = false, error = null) }
            scope.launch {
                loadCatalog()
            }
            return
        }
        pendingUserId = null
        catalogGeneration++
        val generation = ++accountGeneration
        suspended = false
        // Clear the previous account's offers before logging out so they are never shown to the
        // anonymous user.
        _offerings.update {
            CatalogState.copy(it, false, CatalogStatus.STORE_UNAVAILABLE, 0L, 16)
        }
        switchPending = true
        _state.update { it.copy(ready = false, refreshing = true, products = emptyMap(), owned = false, pending = false) }
        val requestedRefresh = previous
        refreshJob = scope.launch {
            requestedRefresh?.cancelAndJoin()
            try {
                Purchases.sharedInstance.awaitLogOut()
            } catch (e: PurchasesException) {
                logError("logout", e)
            }
            if (generation == accountGeneration && pendingUserId == null) {
                installAppUserId = null
                switchPending = false
                // ready stays false after logout, so purchase and restore keep refusing while no
                // account is signed in.
                _state.update { it.copy(ready = false, refreshing = false) }
                loadCatalog()
            }
        }
    }

    /**
     * When configured, the catalog is reloaded only if RevenueCat's identity matches the auth
     * state (or both are anonymous); otherwise plans are cleared. When not configured, offers come
     * straight from PlayCatalog, and a later configure bumps catalogGeneration so this result is
     * discarded.
     */
    suspend fun refreshProducts(context: Context) {
        if (configured) {
            if (!suspended && !switchPending) {
                // The signed-in account already matches the configured RevenueCat user,
                // or nobody is signed in and RevenueCat is still anonymous.
                val accountCurrent = ApiClient.hasUsableAccount() &&
                    installAppUserId == ApiClient.currentUser()?.id &&
                    pendingUserId == installAppUserId &&
                    _state.value.ready
                if (
                    accountCurrent ||
                    !(
                        ApiClient.stateView.value.isConfirmingIdentity() ||
                            ApiClient.hasUsableAccount() ||
                            installAppUserId != null ||
                            pendingUserId != null ||
                            !Purchases.sharedInstance.isAnonymous
                        )
                ) {
                    loadCatalog()
                    return
                }
            }
            _offerings.update {
                CatalogState.copy(it, false, CatalogStatus.STORE_UNAVAILABLE, 0L, 16)
            }
            return
        }
        val requestGeneration = ++catalogGeneration
        _offerings.update {
            CatalogState.copy(it, true, null, 0L, 18)
        }
        try {
            val products = withTimeout(STORE_REQUEST_TIMEOUT_MS) {
                PlayCatalog.fetchOffers(context)
            }
            // configure may have run during the fetch. RevenueCat's catalog then takes precedence.
            if (requestGeneration == catalogGeneration && !configured) {
                publishProducts(
                    products = products,
                    catalogGeneration = requestGeneration,
                    source = CatalogSource.PLAY,
                )
            }
        } catch (timeout: TimeoutCancellationException) {
            if (requestGeneration == catalogGeneration) {
                _offerings.update {
                    CatalogState.copy(it, false, CatalogStatus.STORE_UNAVAILABLE, requestGeneration, 2)
                }
            }
        } catch (cancelled: CancellationException) {
            // Rethrown so the caller's cancellation is not reported as a store failure.
            throw cancelled
        } catch (e: Exception) {
            if (requestGeneration == catalogGeneration) {
                _offerings.update {
                    CatalogState.copy(it, false, CatalogStatus.STORE_UNAVAILABLE, requestGeneration, 2)
                }
            }
        }
    }

    suspend fun restore(): StoreResult {
        // changing, set below and cleared in finally, also keeps purchase and restore from running
        // at the same time.
        if (!_state.value.ready || _state.value.changing || switchPending) return MessageResult("store not ready")
        if (ApiClient.stateView.value.loading || !ApiClient.hasUsableAccount()) return MessageResult("store not ready")
        if (installAppUserId != ApiClient.currentUser()?.id) return MessageResult("store not ready")
        val userId = installAppUserId
        val observedGeneration = accountGeneration
        _state.update { it.copy(changing = true, error = null) }
        try {
            Purchases.sharedInstance.invalidateCustomerInfoCache()
            Purchases.sharedInstance.awaitRestore()
            // The account is checked again after the await. The restored entitlements are reported
            // as success only if the same user is still signed in.
            val activeAccount = ApiClient.currentUser()
            return if (
                observedGeneration == accountGeneration &&
                installAppUserId == userId &&
                activeAccount?.id == userId &&
                ApiClient.hasUsableAccount()
            ) {
                SuccessResult(null)
            } else {
                MessageResult("Sign in to the purchasing account to restore access")
            }
        } catch (e: Exception) {
            logError("restore", e)
            val result = ErrorResult(e.message ?: e.toString())
            publishResult(result)
            return result
        } finally {
            _state.update { it.copy(changing = false) }
        }
    }

    /**
     * Returns null for an unknown plan or when no matching option has a full-price phase.
     * PriceInfo is what the caller's expected price is compared against; e.g. a price of 4.99 has
     * amountMicros 4_990_000.
     */
    fun buildOffer(plan: String, product: StoreProduct): PassOffer? {
        val passPlan = ProductCatalog.plans[plan] ?: return null
        val price = findOption(plan, product)?.fullPricePhase?.price ?: return null
        return PassOffer(
            product.id,
            price.formatted,
            PriceInfo(product.id, passPlan.days, price.currencyCode, price.amountMicros),
        )
    }

    /**
     * The billing period is passed as its ISO 8601 string, e.g. "P1M", and the first matching
     * option wins.
     */
    fun findOption(plan: String, product: StoreProduct): SubscriptionOption? {
        return product.subscriptionOptions?.firstOrNull { option ->
            ProductCatalog.matches(
                plan = plan,
                productId = product.id,
                optionId = option.id,
                isBasePlan = option.isBasePlan,
                isPrepaid = option.isPrepaid,
                billingPeriod = option.billingPeriod?.iso8601,
            )
        }
    }

    suspend fun purchase(
        activity: Activity,
        plan: String,
        expected: PriceInfo?,
        canContinue: () -> Boolean,
    ): StoreResult {
        if (!_state.value.ready || _state.value.changing) return MessageResult("store not ready")
        if (ApiClient.stateView.value.loading || !ApiClient.hasUsableAccount()) return MessageResult("store not ready")
        if (installAppUserId != ApiClient.currentUser()?.id) return MessageResult("store not ready")
        val userId = installAppUserId
        val observedGeneration = accountGeneration
        _state.update { it.copy(changing = true, error = null) }
        try {
            if (!AccessManager.sync(false)) {
                return MessageResult("Access could not be verified")
            }
            if (!AccessManager.isPlayManaged()) {
                return MessageResult("Extend through the original store")
            }
            // The owner is read before the purchase and attached to the resulting order.
            val ownerId = AccessManager.state.value.ownerId
            val product = fetchProducts()[plan]
            if (product == null) {
                val result = MessageResult(
                    "Google Play could not load access passes for this store account. Check your Play country and connection, then tap Refresh.",
                )
                publishResult(result)
                return result
            }
            // canContinue is asked again here and just before billing, because the product fetch
            // can take long enough for the user to leave.
            if (!canContinue()) return StoreStatus.Cancelled
            // The fetch above suspended, so the account may have changed since the entry checks.
            if (
                observedGeneration != accountGeneration ||
                switchPending ||
                ApiClient.stateView.value.loading ||
                installAppUserId != userId ||
                ApiClient.currentUser()?.id != userId ||
                !ApiClient.hasUsableAccount()
            ) {
                return MessageResult("Account changed before purchase")
            }
            val offer = buildOffer(plan, product)?.takeIf { it.purchasable }
                ?: return MessageResult("Pass is unavailable")
            val priceInfo = offer.priceInfo
            // A missing expected price counts as changed. The fresh offer is merged into the shown
            // plans under a new generation, which also drops any catalog load still in flight. The
            // caller must show it and let the user confirm again.
            if (expected == null || priceInfo != expected) {
                // The shown price is outdated: publish the current one instead of buying.
                @Suppress("UNCHECKED_CAST")
                val updated = (_offerings.value.plans as Map<String, PassOffer>) + (plan to offer)
                val generation = ++catalogGeneration
                publishProducts(updated, generation, CatalogSource.PLAY)
                return StoreStatus.PriceChanged
            }
            val pass = AccessPass.forPlan(plan) ?: return MessageResult("Unknown pass")
            val option = findOption(plan, product)
                ?: return MessageResult("Prepaid pass unavailable")
            if (
                !_state.value.ready ||
                switchPending ||
                installAppUserId != userId ||
                ApiClient.currentUser()?.id != userId ||
                !ApiClient.hasUsableAccount()
            ) {
                return MessageResult("Sign in again before purchasing")
            }
            val params = PurchaseParams.Builder(activity, option).build()
            // The billing flow needs a live activity.
            if (!canContinue() || activity.isFinishing || activity.isDestroyed) {
                return StoreStatus.Cancelled
            }
            val pendingPurchase = Purchases.sharedInstance.awaitPurchase(params)
            // A completed purchase is tied to the order only if the same user is still signed in.
            // Otherwise the user is told to restore from the purchasing account.
            return if (
                observedGeneration == accountGeneration &&
                installAppUserId == userId &&
                ApiClient.currentUser()?.id == userId &&
                ApiClient.hasUsableAccount()
            ) {
                _state.update { it.copy(owned = true, pending = false) }
                SuccessResult(pass.withOrder(pendingPurchase.storeTransaction.orderId, ownerId))
            } else {
                MessageResult("Sign in to the purchasing account to restore access")
            }
        } catch (e: PurchasesException) {
            return when (e.code) {
                // Cancelled and pending purchases are normal outcomes and are neither logged nor
                // published.
                PurchasesErrorCode.PurchaseCancelledError -> StoreStatus.Cancelled
                PurchasesErrorCode.PaymentPendingError -> StoreStatus.Pending.also { _state.update { it.copy(pending = true) } }
                else -> {
                    logError("purchase", e)
                    val underlying = e.underlyingErrorMessage
                    // The message and a non-blank underlying message are joined with " · ".
                    // distinct drops the second when both are identical.
                    val detail = listOfNotNull(
                        e.message,
                        underlying?.takeIf { message -> !message.isBlank() },
                    ).distinct().joinToString(" \u00b7 ")
                    val result = ErrorResult(detail)
                    publishResult(result)
                    result
                }
            }
        } catch (e: Exception) {
            logError("purchase", e)
            val result = ErrorResult(e.message ?: e.toString())
            publishResult(result)
            return result
        } finally {
            _state.update { it.copy(changing = false) }
        }
    }

    suspend fun loadCatalog() {
        if (!configured || switchPending || suspended) return
        // The key ties de-duplication to the account. A load for a newer account is not skipped by
        // one still running for an older one.
        val requestKey = "rc:$accountGeneration"
        // Skip when a load for the same account is already running.
        if (_offerings.value.loading && lastRequestKey == requestKey) return
        lastRequestKey = requestKey
        val requestGeneration = ++catalogGeneration
        // Captured before the await so the result is dropped if the account changes meanwhile.
        val userId = pendingUserId
        _state.update { it.copy(flagged = true) }
        _offerings.update { CatalogState.copy(it, true, null, 0L, 18) }
        try {
            val offers = fetchProducts()
                .mapNotNull { (plan, product) -> buildOffer(plan, product)?.let { offer -> plan to offer } }
                .toMap()
            // Only the first missing plan is logged. The partial set is still published, and
            // publishProducts marks it PLAN_UNAVAILABLE.
            val missing = planIds.firstOrNull { plan -> offers[plan] == null }
            if (missing != null) {
                logError("catalog", IllegalStateException("RevenueCat package $missing is unavailable"))
            }
            if (requestGeneration == catalogGeneration && userId == pendingUserId && !switchPending) {
                publishProducts(
                    products = offers,
                    catalogGeneration = requestGeneration,
                    source = CatalogSource.PLAY,
                )
            }
        } catch (cancelled: CancellationException) {
            throw cancelled
        } catch (e: Exception) {
            logError("catalog", e)
            if (requestGeneration == catalogGeneration) {
                _offerings.update {
                    CatalogState.copy(it, false, CatalogStatus.STORE_UNAVAILABLE, requestGeneration, 2)
                }
            }
        } finally {
            // Only the newest load clears the busy flags. An older load finishing late must not
            // clear the loading state of the load that replaced it.
            if (requestGeneration == catalogGeneration) {
                lastRequestKey = null
                _state.update { it.copy(flagged = false) }
                _offerings.update { CatalogState.copy(it, false, null, 0L, 22) }
            }
        }
    }

    private fun publishProducts(
        products: Map<String, PassOffer>,
        catalogGeneration: Long,
        source: CatalogSource,
    ) {
        // With no configured plans, nothing can be missing.
        val failure = when {
            planIds.isEmpty() -> null
            planIds.all { products.containsKey(it) } -> null
            else -> CatalogStatus.PLAN_UNAVAILABLE
        }
        // The state is replaced, not copied, so loading and any field not passed take their
        // constructor defaults.
        _offerings.value = CatalogState(false, products, failure, source, catalogGeneration)
        _state.update { it.copy(products = products, flagged = false) }
    }

    /**
     * Only message and error results set the shown error. Other results leave it unchanged.
     */
    private fun publishResult(result: StoreResult) {
        val detail = when (result) {
            is MessageResult -> result.text
            is ErrorResult -> result.text
            else -> return
        }
        _state.update { it.copy(error = detail) }
    }

    fun logError(operation: String, throwable: Throwable) {
        val purchases = throwable as? PurchasesException
        val eventName = "revenuecat_$operation"
        val tags = buildMap {
            put("revenuecat.operation", operation)
            put("revenuecat.play_store_build", "true")
            put("revenuecat.build_type", "release")
            if (purchases != null) {
                put("revenuecat.error_code", purchases.code.name)
                purchases.underlyingErrorMessage
                    ?.takeIf { message -> !message.isBlank() }
                    ?.let { message -> put("revenuecat.underlying_error", message.take(200)) }
            }
        }
        // Tags are built first, but nothing is sent when diagnostics are disabled.
        if (!Diagnostics.enabled) return
        Sentry.getCurrentScopes().captureException(throwable, Hint()) { scope ->
            scope.setFingerprint(listOf(eventName))
            tags.forEach { (key, value) -> scope.setTag(key, value) }
        }
    }

    private suspend fun fetchProducts(): Map<String, StoreProduct> {
        // A failed offerings request is logged and treated as an empty offering, so the direct
        // product lookup below still runs.
        val offering = try {
            Purchases.sharedInstance.awaitOfferings().all["access_passes_v1"]
        } catch (e: PurchasesException) {
            logError("offering", e)
            null
        }
        // Only packages whose identifier is a known plan with a priced option are kept.
        // LinkedHashMap keeps offering order and lets the fallback add entries.
        val purchased = LinkedHashMap(
            offering?.availablePackages.orEmpty()
                .filter { pack -> buildOffer(pack.identifier, pack.product) != null }
                .associate { pack -> pack.identifier to pack.product },
        )
        // The second request is skipped when the offering already covers every plan.
        if (planIds.isEmpty() || planIds.all(purchased::containsKey)) return purchased
        // Plans missing from the offering are looked up directly on the subscription product.
        val played = Purchases.sharedInstance.awaitGetProducts(listOf("nornerix_unlimited"), ProductType.SUBS)
        for (plan in planIds) {
            if (!purchased.containsKey(plan)) {
                val product = played.firstOrNull { candidate -> findOption(plan, candidate) != null }
                if (product != null) {
                    purchased[plan] = product
                }
            }
        }
        return purchased
    }
}
