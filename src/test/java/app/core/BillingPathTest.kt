/*
 * Exercises the direct billing path under Robolectric. A hand-built Parcel drives the override
 * callback stub through Binder's transact. The Play catalogue is fetched with no account. A
 * BillingPurchaseListener wired to a BillingSession and a BillingGateway must hand the gateway a
 * single null when setup fails, and must then stay silent. The transact helper puts the descriptor
 * token ahead of the int, which is the layout an AIDL stub reads.
 */
package app.core

import android.os.Parcel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import kotlinx.coroutines.runBlocking
import org.robolectric.RuntimeEnvironment
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The direct Play Billing path: the catalogue without an account, and the override service's callback. */
@RunWith(RobolectricTestRunner::class)
class BillingPathTest {
    /**
     * Interface token written at the head of each request parcel sent to the stub.
     */
    private val descriptor = "com.google.android.apps.play.billingtestcompanion.aidl.IBillingOverrideServiceCallback"

    /**
     * Sends one transaction and returns whether the stub handled it. Both parcels are recycled in
     * finally, even when transact throws.
     */
    private fun transact(stub: BillingOverrideCallbackStub, code: Int, value: Int): Boolean {
        val data = Parcel.obtain()
        val reply = Parcel.obtain()
        try {
            data.writeInterfaceToken(descriptor)
            data.writeInt(value)
            // Rewinds to the start, so the stub reads the token and the value just written rather
            // than reading from past their end.
            data.setDataPosition(0)
            return stub.transact(code, data, reply, 0)
        } finally {
            data.recycle()
            reply.recycle()
        }
    }

    @Test
    fun overrideResultReachesTheCallback() {
        val results = mutableListOf<Int>()
        val stub = BillingOverrideCallbackStub { results += it }
        // Code 1 carries the override result, so 7 reaches the lambda and transact reports the
        // call as handled.
        assertTrue(transact(stub, 1, 7))
        assertEquals(listOf(7), results)
        // Any other transaction is left unhandled.
        assertFalse(transact(stub, 2, 8))
        assertEquals(listOf(7), results)
        assertTrue(BillingActions.actionsRegistered)
    }

    /** Without an account: the plans straight from Play Billing (BillingPurchaseListener). */
    @Test
    fun playCatalogueWithoutAnAccount() = runBlocking {
        val offers = PlayCatalog.fetchOffers(RuntimeEnvironment.getApplication())
        assertEquals(setOf("pass_1m", "pass_3m", "pass_12m"), offers.keys)
        val month = offers.getValue("pass_1m")
        assertEquals(PriceInfo("nornerix_unlimited:prepaid-1m", 30, "EUR", 4_990_000L), month.priceInfo)
        assertTrue(month.purchasable)
    }

    /** A failed setup or a dropped connection delivers no catalogue, once. */
    @Test
    fun failedOrDroppedConnectionDeliversNothing() {
        val delivered = mutableListOf<Map<String, Any?>?>()
        val session = BillingSession()
        // The gateway's callback records each delivery, so the list shows both how many deliveries
        // happened and what each one carried.
        val listener = BillingPurchaseListener(session, BillingGateway(session) { delivered += it })
        // A connection is opened first so the failed setup has a session to close, which
        // isConnected then confirms.
        session.startConnection(object : BillingListener {
            override fun onBillingSetupFinished(billingResult: BillingStatus) {}
            override fun onBillingServiceDisconnected() {}
        })
        // A setup result with response code 3 counts as a failure: the listener passes null to the
        // gateway and the session ends up closed.
        listener.onBillingSetupFinished(BillingStatus(3, "Billing unavailable"))
        assertEquals(listOf<Map<String, Any?>?>(null), delivered)
        assertFalse(session.isConnected())
        // Once closed, a late disconnect report is not delivered again.
        listener.onBillingServiceDisconnected()
        assertEquals(1, delivered.size)
        assertNull(delivered.single())
    }
}
