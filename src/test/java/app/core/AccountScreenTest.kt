/*
 * Renders AccountMenu inside an Activity through a ComposeViewBase subclass and drives it as a
 * user would. Fields and buttons are found by walking the view tree for their text, then clicked.
 * DeviceTestHost waits until ApiClient reaches the expected state, and the result is checked both
 * in ApiClient and on the server. setUp and tearDown start and stop the server the same way as the
 * other account tests.
 */
package app.core

import android.content.Context
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.activity.ComponentActivity
import androidx.credentials.CredentialManager
import app.core.backend.BackendServer
import com.segaiteam.sync.R
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** DeviceUiKt's account screen (AccountMenu) on the Compose stand-in, against the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
class AccountScreenTest {
    private lateinit var server: BackendServer

    @Before
    fun setUp() {
        server = startBackend()
    }

    @After
    fun tearDown() {
        idle()
        runBlocking { ApiClient.signOut(null) }
        idle()
        server.stop()
    }

    private class AccountScreen(context: Context) : ComposeViewBase(context) {
        /**
         * The screen shows only AccountMenu, with no-op callbacks.
         */
        override fun content(changed: Int, composer: ComposerState) =
            DeviceUiKt.AccountMenu({ Unit }, { Unit }, composer, 0)
    }

    /**
     * Collects the view and all its descendants, depth-first with parents before children, into
     * one list that is shared across the recursion.
     */
    private fun views(view: View, out: MutableList<View> = ArrayList()): List<View> {
        out.add(view)
        if (view is ViewGroup) for (i in 0 until view.childCount) views(view.getChildAt(i), out)
        return out
    }

    /**
     * The text of every TextView at or below the view, in tree order.
     */
    private fun texts(view: View) = views(view).filterIsInstance<TextView>().map { it.text.toString() }

    /** The clickable view holding the text [label]. */
    private fun clickable(root: View, label: String): View =
        views(root).first { it.isClickable && it !is TextView && texts(it).contains(label) }

    /** A guest account is upgraded from the screen's form (AccountUpgradeTask 0), which says so. */
    @Test
    fun guestAccountIsUpgradedFromTheForm() {
        runBlocking { ApiClient.signInAnonymously() }
        @Suppress("UNCHECKED_CAST")
        (AppLog.logFlow as kotlinx.coroutines.flow.MutableStateFlow<Any?>).value = null
        val guest = ApiClient.currentUser()!!.id
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        val screen = AccountScreen(activity)
        activity.setContentView(screen)
        DeviceTestHost.idle()
        // The indexes assume the email field comes before the password field in view order.
        val fields = views(screen).filterIsInstance<android.widget.EditText>()
        fields[0].setText("uma@example.com")
        fields[1].setText("long enough")
        // Lets the typed text reach the form state before the click.
        DeviceTestHost.idle()
        clickable(screen, "Create account").performClick()
        // Waits until ApiClient reports a usable account, which is when the upgrade has finished.
        DeviceTestHost.idleUntil { ApiClient.hasUsableAccount() }
        DeviceTestHost.idle()
        // The same id as the guest means the account was upgraded in place, not replaced.
        assertEquals(guest, ApiClient.currentUser()?.id)
        assertEquals("uma@example.com", ApiClient.currentUser()?.email)
        // The banner holds a string resource id, not text.
        assertEquals(R.string.account_upgrade_done, (AppLog.logFlow.value as BannerMessage).formatted)
    }

    /** A guest account's Google button signs in with Credential Manager (GoogleSignInAction), upgrading the account. */
    @Test
    fun googleButtonUpgradesTheGuestAccount() {
        runBlocking { ApiClient.signInAnonymously() }
        val guest = ApiClient.currentUser()!!.id
        // A test's own call puts a Google account on the device.
        CredentialManager.googleAccount = { _, _ -> server.issueGoogleIdToken("ina@example.com") }
        try {
            val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
            val screen = AccountScreen(activity)
            activity.setContentView(screen)
            DeviceTestHost.idle()
            clickable(screen, "Google").performClick()
            DeviceTestHost.idleUntil { ApiClient.hasUsableAccount() }
            // No activity was started, so sign-in stayed in the app through Credential Manager
            // rather than a browser.
            assertNull(shadowOf(activity).nextStartedActivity)
            assertEquals(guest, ApiClient.currentUser()?.id)
            assertEquals("ina@example.com", ApiClient.currentUser()?.email)
        } finally {
            CredentialManager.googleAccount = null
        }
    }

    /** Delete account asks first: Cancel keeps the account, Delete removes it and signs out. */
    @Test
    fun deleteAccountAsksThenDeletes() {
        registeredAccount(server, "kim@example.com", "long enough")
        runBlocking { ApiClient.signIn("kim@example.com", "long enough", null) }
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        val screen = AccountScreen(activity)
        activity.setContentView(screen)
        DeviceTestHost.idle()

        // The first click only opens the confirmation dialog.
        clickable(screen, "Delete account").performClick()
        DeviceTestHost.idle()
        var dialog = ShadowDialog.getLatestDialog()
        assertTrue(dialog.isShowing)
        // The dialog's title and both of its buttons are found by their text in its decor view.
        assertTrue(texts(dialog.window!!.decorView).containsAll(listOf("Delete account", "Cancel", "Delete")))
        clickable(dialog.window!!.decorView, "Cancel").performClick()
        DeviceTestHost.idle()
        assertFalse(dialog.isShowing)
        // Cancel closes the dialog and leaves the account on the server.
        assertNotNull(server.account("kim@example.com"))

        clickable(screen, "Delete account").performClick()
        DeviceTestHost.idle()
        dialog = ShadowDialog.getLatestDialog()
        clickable(dialog.window!!.decorView, "Delete").performClick()
        // Waits until the local session ends before checking the server.
        DeviceTestHost.idleUntil { !ApiClient.hasSession() }
        assertNull(server.account("kim@example.com"))
    }
}
