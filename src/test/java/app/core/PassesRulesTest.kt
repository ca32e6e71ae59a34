package app.core

import android.app.Activity
import app.core.backend.BackendServer
import com.revenuecat.purchases.TestStore
import java.time.Duration
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowSystemClock

/** The rules behind the pass jobs: no pass no access, unpaid is not granted, cached answers end. */
@RunWith(RobolectricTestRunner::class)
class PassesRulesTest {
    private lateinit var server: BackendServer
    private lateinit var activity: Activity

    @Before
    fun setUp() {
        TestStore.reset()
        server = startBackend()
        activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        runBlocking {
            registeredAccount(server, "rules@example.com", "long enough")
            ApiClient.signIn("rules@example.com", "long enough", null)
        }
        idle()
    }

    @After
    fun tearDown() {
        // PassStore's account jobs run on the main looper; they finish here, within the test.
        idle()
        runBlocking { ApiClient.signOut(null) }
        idle()
        server.stop()
    }


    private fun expected(plan: String) = (PassStore.offerings.value.plans[plan] as PassOffer).priceInfo

    /** A store login that a newer account switch has replaced is dropped before it reaches the store. */
    @Test
    fun supersededLogInIsDropped() {
        val user = ApiClient.currentUser()!!.id
        assertEquals(user, com.revenuecat.purchases.Purchases.sharedInstance.appUserID)
        // Store calls run on the main looper, so the logins run there too while the test idles it.
        val job = PassStore.scope.launch {
            logInCoroutine(this, null, PassStore.accountGeneration - 1, "someone-else")
            logInCoroutine(this, null, PassStore.accountGeneration, "someone-else")
        }
        idle()
        assertTrue(job.isCompleted)
        assertEquals(user, com.revenuecat.purchases.Purchases.sharedInstance.appUserID)
        assertEquals(user, PassStore.installAppUserId)
        assertTrue(PassStore.state.value.ready)
    }

    @Test
    fun unpaidPurchaseIsNotGranted() = runBlocking {
        val result = PassStore.purchase(activity, "pass_1m", expected("pass_1m")) { true }
        assertEquals(StoreStatus.Cancelled, result)
        assertFalse(EntitlementManager.syncPurchases(null, 1))
        assertFalse(EntitlementManager.isAuthorized())
    }

    @Test
    fun pendingPaymentIsNotGranted() = runBlocking {
        TestStore.leaveNextPurchasePending()
        assertEquals(StoreStatus.Pending, PassStore.purchase(activity, "pass_1m", expected("pass_1m")) { true })
        assertFalse(EntitlementManager.isAuthorized())
    }

    @Test
    fun recordedPurchaseGrantsAccessToItsOwnerOnly() = runBlocking {
        TestStore.approveNextPurchase()
        val bought = PassStore.purchase(activity, "pass_3m", expected("pass_3m")) { true } as SuccessResult
        assertTrue(EntitlementManager.syncPurchases(bought.purchase, 1))
        ApiClient.logout()
        idle()
        registeredAccount(server, "other@example.com", "long enough")
        ApiClient.signIn("other@example.com", "long enough", null)
        idle()
        assertFalse(EntitlementManager.isCachedActive())
        assertFalse(EntitlementManager.isAuthorized())
    }

    @Test
    fun changedPriceIsShownBeforeBuying() = runBlocking {
        TestStore.approveNextPurchase()
        val stale = expected("pass_1m").copy(amountMicros = 1_000_000L)
        assertEquals(StoreStatus.PriceChanged, PassStore.purchase(activity, "pass_1m", stale) { true })
        assertEquals(expected("pass_1m").amountMicros, 4_990_000L)
        assertFalse(EntitlementManager.isAuthorized())
    }

    @Test
    fun cachedAnswerExpires() = runBlocking {
        server.setEntitlementTtlSeconds(20)
        TestStore.approveNextPurchase()
        PassStore.purchase(activity, "pass_1m", expected("pass_1m")) { true }
        assertTrue(EntitlementManager.syncPurchases(null, 1))
        assertTrue(EntitlementManager.isCachedActive())
        ShadowSystemClock.advanceBy(Duration.ofSeconds(21))
        assertFalse(EntitlementManager.isCachedActive())
        // Asking again renews it while the pass lasts.
        assertTrue(EntitlementManager.isAuthorized())
    }
}
