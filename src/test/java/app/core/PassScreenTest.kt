package app.core

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.activity.ComponentActivity
import app.core.backend.BackendServer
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
import org.robolectric.Shadows.shadowOf

/** The pass screen (PassUtils.PassPurchaseScreen with PassScreen's content) against the backend and store stand-ins. */
@RunWith(RobolectricTestRunner::class)
class PassScreenTest {
    private lateinit var server: BackendServer
    private lateinit var activity: ComponentActivity
    private var closed = 0

    private class PassHost(context: Context, val onClose: () -> Unit) : ComposeViewBase(context) {
        override fun content(changed: Int, composer: ComposerState) {
            PassUtils.PassPurchaseScreen(onClose, null, composer, 0, 2)
        }
    }

    @Before
    fun setUp() {
        TestStore.reset()
        server = startBackend()
        val app = RuntimeEnvironment.getApplication()
        // As installed from Google Play, the store that sells the passes.
        shadowOf(app.packageManager).setInstallSourceInfo(app.packageName, InstallSource.ORIGINAL_STORE, InstallSource.ORIGINAL_STORE)
        activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
    }

    @After
    fun tearDown() {
        idle()
        runBlocking { ApiClient.signOut(null) }
        idle()
        server.stop()
    }

    private fun signIn(email: String) = runBlocking {
        registeredAccount(server, email, "long enough")
        ApiClient.signIn(email, "long enough", null)
        idle()
    }

    private fun show(): View {
        val host = PassHost(activity) { closed++ }
        activity.setContentView(host)
        idle()
        return activity.window.decorView
    }

    private fun views(view: View, out: MutableList<View> = ArrayList()): List<View> {
        out.add(view)
        if (view is ViewGroup) for (i in 0 until view.childCount) views(view.getChildAt(i), out)
        return out
    }

    /** The texts of [root] and of the dialogs shown over it (the pass alert is one). */
    private fun texts(root: View): List<String> {
        val roots = listOf(root) + org.robolectric.shadows.ShadowDialog.getShownDialogs().filter { it.isShowing }.map { it.window!!.decorView }
        return roots.flatMap { r -> views(r).filterIsInstance<TextView>().map { it.text.toString() } }
    }

    /** The clickable view holding [label], or null when it takes no taps (disabled). */
    private fun clickable(root: View, label: String): View? {
        var view: View? = views(root).filterIsInstance<TextView>().first { it.text.toString() == label }
        while (view != null && !view.hasOnClickListeners()) view = view.parent as? View
        return view
    }

    private fun button(root: View, label: String): View = checkNotNull(clickable(root, label)) { "$label takes no taps" }

    /** From the screen: the plans with their prices; a buy tap goes to the store, unpaid unless the test approves it. */
    @Test
    fun showsThePlansAndBuysOnlyWhenPaid() {
        signIn("screen@example.com")
        val root = show()
        val shown = texts(root)
        assertTrue(shown.toString(), shown.containsAll(listOf("1-month pass", "€4.99", "3-month pass", "€12.99", "12-month pass", "€39.99")))
        assertEquals(3, shown.count { it == "Buy" })
        button(root, "Buy").performClick()
        idle()
        // The store left it unpaid: nothing recorded, no pass, no message.
        assertFalse(runBlocking { EntitlementManager.isAuthorized() })
        assertFalse(PassStore.state.value.owned)
        assertFalse(texts(root).contains("Pass active"))
        idleUntil { clickable(root, "Buy") != null }
        TestStore.approveNextPurchase()
        button(root, "Buy").performClick()
        idleUntil { texts(activity.window.decorView).contains("Pass active") }
        assertTrue(PassStore.state.value.owned)
        assertTrue(EntitlementManager.isCachedActive())
        // The pass shows in the summary, and the plan buttons now extend it.
        assertTrue(texts(root).contains("Extend"))
    }

    /** A payment left pending grants nothing; the screen says it is pending. */
    @Test
    fun pendingPaymentShowsPending() {
        signIn("pending-screen@example.com")
        val root = show()
        TestStore.leaveNextPurchasePending()
        button(root, "Buy").performClick()
        idleUntil { texts(root).contains("Payment pending") }
        assertTrue(PassStore.state.value.pending)
        assertFalse(PassStore.state.value.owned)
        assertFalse(EntitlementManager.isCachedActive())
    }

    /** From the screen: restoring an account that bought nothing says so. */
    @Test
    fun restoreWithNothingBought() {
        signIn("restore-screen@example.com")
        val root = show()
        button(root, "Restore purchase").performClick()
        idleUntil { texts(activity.window.decorView).contains("Nothing to restore") }
        assertFalse(EntitlementManager.isCachedActive())
    }

    /** From the screen: signing out logs the store out with the account. */
    @Test
    fun signOutFromThePassScreen() {
        signIn("switch-screen@example.com")
        val root = show()
        button(root, "Sign out").performClick()
        idleUntil { ApiClient.currentUser() == null && com.revenuecat.purchases.Purchases.sharedInstance.isAnonymous }
        assertFalse(PassStore.state.value.ready)
        assertTrue(texts(root).contains("Not signed in"))
    }

    /** Signed out, the store is not ready for anyone: the plans show no price and can't be bought. */
    @Test
    fun signedOutCannotBuy() {
        val root = show()
        val shown = texts(root)
        assertTrue(shown.toString(), shown.contains("Not signed in"))
        assertFalse(shown.contains("Buy"))
        for (label in shown.filter { it == "Preparing purchase…" || it == "Plan unavailable" }.distinct()) {
            assertNull(label, clickable(root, label))
        }
    }

    /** Installed from another store, the plans can't be bought here and the screen says why. */
    @Test
    fun otherInstallSourceCannotBuy() {
        val app = RuntimeEnvironment.getApplication()
        shadowOf(app.packageManager).setInstallSourceInfo(app.packageName, "com.example.otherstore", "com.example.otherstore")
        signIn("sideloaded@example.com")
        val root = show()
        assertTrue(texts(root).contains("Purchases are only available in the store the app was installed from."))
        assertNull(clickable(root, "Buy"))
    }

    private fun idleUntil(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 20_000
        while (!done()) {
            check(System.currentTimeMillis() < end) { "condition not met: " + texts(activity.window.decorView) }
            shadowOf(android.os.Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
    }
}
