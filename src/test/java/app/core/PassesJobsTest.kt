/*
 * Drives the pass jobs end to end. Each test registers a fresh account on the backend from
 * startBackend and signs in, after which PassStore is expected to be ready and Purchases to use
 * the account's id. The test then buys, restores or checks entitlements through PassStore and
 * EntitlementManager. TestStore decides each purchase's outcome, so a test approves the next
 * purchase before buying, and setUp resets it so nothing carries over. tearDown signs out and
 * stops the server, idling the main looper on both sides of the sign-out.
 */
package app.core

import android.app.Activity
import app.core.backend.BackendServer
import com.revenuecat.purchases.Purchases
import com.revenuecat.purchases.TestStore
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The pass jobs, through PassStore and EntitlementManager against the backend and store stand-ins. */
@RunWith(RobolectricTestRunner::class)
class PassesJobsTest {
    private lateinit var server: BackendServer
    private lateinit var activity: Activity

    @Before
    fun setUp() {
        TestStore.reset()
        server = startBackend()
        activity = Robolectric.buildActivity(Activity::class.java).setup().get()
    }

    @After
    fun tearDown() {
        // PassStore's account jobs run on the main looper; they finish here, within the test.
        idle()
        runBlocking { ApiClient.signOut(null) }
        idle()
        server.stop()
    }


    /**
     * Registers and signs in with one fixed password, then idles so the main-looper account jobs
     * started by the sign-in run before the test goes on.
     */
    private fun signIn(email: String) = runBlocking {
        registeredAccount(server, email, "long enough")
        ApiClient.signIn(email, "long enough", null)
        idle()
    }

    /**
     * Gives the price the catalogue currently lists for a plan, which purchase takes as the price
     * the buyer saw; a missing plan fails the cast.
     */
    private fun expected(plan: String) = PassStore.offerings.value.plans[plan].let { (it as PassOffer).priceInfo }

    @Test
    fun plansAndPassStatus() = runBlocking {
        signIn("plans@example.com")
        assertTrue(PassStore.state.value.ready)
        // Once signed in, the three plans are listed, and with nothing bought neither a fresh
        // check nor the entitlement state grants access.
        assertEquals(setOf("pass_1m", "pass_3m", "pass_12m"), PassStore.offerings.value.plans.keys)
        assertNull(PassStore.offerings.value.failure)
        assertFalse(EntitlementManager.isAuthorized())
        assertFalse(EntitlementManager.entitlementState.value.active)
    }

    @Test
    fun loadsTheCatalogue() = runBlocking {
        signIn("catalogue@example.com")
        PassStore.refreshProducts(RuntimeEnvironment.getApplication())
        val offer = PassStore.offerings.value.plans["pass_3m"] as PassOffer
        // The amount is in micros: 12_990_000 / 1_000_000 = 12.99 EUR; loading is false once
        // refreshProducts has returned.
        assertEquals(PriceInfo("nornerix_unlimited", 90, "EUR", 12_990_000L), offer.priceInfo)
        assertFalse(PassStore.offerings.value.loading)
    }

    @Test
    fun buysAPass() = runBlocking {
        signIn("buyer@example.com")
        TestStore.approveNextPurchase()
        val result = PassStore.purchase(activity, "pass_1m", expected("pass_1m")) { true }
        assertTrue(result.toString(), result is SuccessResult)
        // syncPurchases returns true for the bought purchase; after that, a fresh check passes and
        // the entitlement's productId is the entitlement product, not the plan key pass_1m.
        assertTrue(EntitlementManager.syncPurchases((result as SuccessResult).purchase, 2))
        assertTrue(EntitlementManager.isAuthorized())
        assertEquals("nornerix_unlimited", EntitlementManager.entitlementState.value.productId)
    }

    @Test
    fun restoresPurchases() = runBlocking {
        signIn("restorer@example.com")
        TestStore.approveNextPurchase()
        PassStore.purchase(activity, "pass_12m", expected("pass_12m")) { true }
        // A later session on the same account: nothing known until the purchases are restored.
        EntitlementManager.reset()
        EntitlementManager.setUserId(ApiClient.currentUser()!!.id)
        val restored = PassStore.restore()
        // restore reports a SuccessResult that carries no purchase, unlike a buy.
        assertEquals(SuccessResult(null), restored)
        assertTrue(EntitlementManager.syncPurchases(null, 1))
        assertTrue(EntitlementManager.isCachedActive())
    }

    @Test
    fun entitlementGatesPlayback() = runBlocking {
        signIn("viewer@example.com")
        assertFalse(EntitlementManager.isAuthorized())
        assertFalse(EntitlementManager.isCachedActive())
        TestStore.approveNextPurchase()
        PassStore.purchase(activity, "pass_1m", expected("pass_1m")) { true }
        EntitlementManager.syncPurchases(null, 1)
        assertTrue(EntitlementManager.isAuthorized())
        assertTrue(EntitlementManager.isCachedActive())
    }

    @Test
    fun switchingAccountsLogsTheStoreInAndOut() = runBlocking {
        signIn("first@example.com")
        val first = ApiClient.currentUser()!!.id
        // After sign-in the store's app user id is the backend user id; logout must make the store
        // anonymous, and the next sign-in binds it to the new id.
        assertEquals(first, Purchases.sharedInstance.appUserID)
        ApiClient.logout()
        idle()
        assertTrue(Purchases.sharedInstance.isAnonymous)
        signIn("second@example.com")
        assertEquals(ApiClient.currentUser()!!.id, Purchases.sharedInstance.appUserID)
        assertTrue(PassStore.state.value.ready)
    }
}
