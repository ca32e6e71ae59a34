package app.core

import android.os.Parcel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The direct Play Billing path: the override service's callback reaches the app's callback. */
@RunWith(RobolectricTestRunner::class)
class BillingPathTest {
    private val descriptor = "com.google.android.apps.play.billingtestcompanion.aidl.IBillingOverrideServiceCallback"

    private fun transact(stub: BillingOverrideCallbackStub, code: Int, value: Int): Boolean {
        val data = Parcel.obtain()
        val reply = Parcel.obtain()
        try {
            data.writeInterfaceToken(descriptor)
            data.writeInt(value)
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
        assertTrue(transact(stub, 1, 7))
        assertEquals(listOf(7), results)
        // Any other transaction is left unhandled.
        assertFalse(transact(stub, 2, 8))
        assertEquals(listOf(7), results)
        assertTrue(BillingActions.actionsRegistered)
    }
}
