package com.nornerix.app

import android.content.Intent
import app.core.ApiClient
import app.core.PingClient
import app.core.SessionEvent
import app.core.followToApp
import app.core.registeredAccount
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The account jobs from MainActivity's first screen: the sign-in screen's form, its pending steps, the sessions sheet. */
@RunWith(RobolectricTestRunner::class)
class AccountJobsUiTest {
    private lateinit var user: AppUser

    @Before
    fun setUp() {
        user = AppUser().start()
    }

    @After
    fun tearDown() = user.close()

    private fun idleUntil(done: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 10_000
        while (!done() && System.currentTimeMillis() < deadline) {
            Thread.sleep(25)
            user.idle()
        }
        assertTrue("condition not met; shows ${user.texts()}", done())
    }

    /** Taps [label] once the last request has ended (a form's buttons show progress until then). */
    private fun tap(label: String): AppUser {
        idleUntil { !ApiClient.stateView.value.loading }
        return user.tap(label)
    }

    private fun login(email: String, password: String) =
        runBlocking { PingClient.request("POST", "/auth/login", mapOf("email" to email, "password" to password)) }

    /** The options row's Sign in, then the form filled in. */
    private fun form(email: String, password: String) = user.tap("Sign in").type(0, email).type(1, password)

    /** A wrong password shows the backend's error; the right one signs in to the account screen. */
    @Test
    fun signsInWithEmailAndPassword() {
        registeredAccount(user.backend, "ada@example.com", "long enough")
        form("ada@example.com", "wrong password")
        tap("Sign in").until("wrong email or password").type(1, "long enough")
        assertTrue(user.texts().contains("server 400: wrong email or password"))
        tap("Sign in").until("Sessions")
        assertTrue(user.texts().contains("ada@example.com"))
    }

    /** Create account mails a code; a wrong code is refused, the mailed one signs in. */
    @Test
    fun signsUpThenConfirmsWithTheMailedCode() {
        form("bo@example.com", "long enough")
        tap("Create account").until("Code").type(2, "wrong")
        tap("Confirm").until("wrong or expired code").type(2, user.backend.lastMail("bo@example.com")!!)
        tap("Confirm").until("Sessions")
        assertEquals("bo@example.com", ApiClient.currentUser()?.email)
        assertEquals("", ApiClient.currentUser()?.presenceData)
    }

    /** A guest's Apple button opens Apple's page; the link it leads back to signs in that account, with no error. */
    @Test
    fun signsInWithAProvidersPageOverTheGuestAccount() {
        user.backend.setProviderAccount("apple", "lea@example.com")
        user.tap("Sign in").tap("Guest account").until("Signed in as guest").tap("OK").tap("Sign in")
        val guest = ApiClient.currentUser()!!.id
        user.tap("Apple").open(followToApp(user.nextIntent()!!.data.toString()))
        idleUntil { user.texts().contains("lea@example.com") }
        assertFalse(user.texts().toString(), user.texts().any { it.contains("OAuth") })
        // The guest account is named as the one the provider's account replaces.
        assertEquals(SessionEvent(guest, ApiClient.currentUser()!!.id), ApiClient.eventsView.value)
    }

    /** Resend code mails a new code, which replaces the first. */
    @Test
    fun resendsTheCode() {
        form("cy@example.com", "long enough")
        tap("Create account").until("Code")
        val first = user.backend.lastMail("cy@example.com")!!
        tap("Resend code").type(2, first)
        idleUntil { user.backend.lastMail("cy@example.com") != first }
        tap("Confirm").until("wrong or expired code").type(2, user.backend.lastMail("cy@example.com")!!)
        tap("Confirm").until("Sessions")
    }

    /** Forgot password mails a link; opened, it lets a new password be saved, and signs in. */
    @Test
    fun forgotPasswordThenTheLinkSetsANewPassword() {
        registeredAccount(user.backend, "di@example.com", "old password")
        user.tap("Sign in").type(0, "di@example.com")
        tap("Forgot password?").until("Open the link in the mail")
        user.open(followToApp(user.backend.lastMail("di@example.com")!!)).until("Choose a new password").type(0, "new password")
        tap("Save").until("Sessions")
        assertEquals("di@example.com", ApiClient.currentUser()?.email)
        assertTrue(login("di@example.com", "new password").isSuccess)
        assertFalse(login("di@example.com", "old password").isSuccess)
    }

    /** The sessions sheet signs out one other device, then the others; Sign out ends this session. */
    @Test
    fun revokesOneSessionThenTheOthers() {
        registeredAccount(user.backend, "eve@example.com", "long enough")
        repeat(2) { login("eve@example.com", "long enough") }
        form("eve@example.com", "long enough")
        tap("Sign in").until("Sessions")
        val id = ApiClient.currentUser()!!.id
        tap("Sessions").until("This device")
        tap("Sign out")
        idleUntil { user.backend.activeSessions(id) == 2 && user.texts().count { it == "Sign out" } == 1 }
        tap("Sign out other devices")
        idleUntil { user.backend.activeSessions(id) == 1 && !user.shows("Sign out other devices") }
        tap("Close")
        tap("Sign out")
        idleUntil { user.backend.activeSessions(id) == 0 }
    }

    /** Export data hands the account's data to Android's share chooser as text. */
    @Test
    fun exportsTheAccountsData() {
        registeredAccount(user.backend, "fay@example.com", "long enough")
        form("fay@example.com", "long enough")
        tap("Sign in").until("Sessions")
        tap("Export data")
        var chooser: Intent? = null
        idleUntil { chooser = chooser ?: user.nextIntent(); chooser != null }
        assertEquals(Intent.ACTION_CHOOSER, chooser!!.action)
        @Suppress("DEPRECATION")
        val shared = chooser!!.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(Intent.ACTION_SEND to "text/plain", shared.action to shared.type)
        assertTrue(shared.getStringExtra(Intent.EXTRA_TEXT)!!.contains("\"email\": \"fay@example.com\""))
    }

    /** A guest account upgraded to an email: the account screen asks for the mailed code, which confirms the email. */
    @Test
    fun confirmsTheUpgradedGuestAccountWithTheMailedCode() {
        upgradedGuest("gus@example.com")
        assertEquals(403, login("gus@example.com", "long enough").code)
        user.type(0, user.backend.lastMail("gus@example.com")!!)
        tap("Confirm").until("Change email")
        assertTrue(login("gus@example.com", "long enough").isSuccess)
    }

    /** Signed out before confirming, a sign-in is refused until the email is confirmed; the form then asks for the code. */
    @Test
    fun signInBeforeConfirmingAsksForTheCode() {
        upgradedGuest("hil@example.com")
        tap("Sign out")
        // Signed out, the sign-in form shows until the session is revoked, then the first screen.
        idleUntil { !user.shows("Sessions") && !user.shows("Forgot password?") }
        form("hil@example.com", "long enough")
        tap("Sign in").until("confirm the email first").type(2, user.backend.lastMail("hil@example.com")!!)
        tap("Confirm").until("Sessions")
        assertEquals("hil@example.com", ApiClient.currentUser()?.email)
    }

    private fun upgradedGuest(email: String) {
        user.tap("Sign in").tap("Guest account").until("Signed in as guest").tap("OK")
        user.tap("Sign in").type(0, email).type(1, "long enough").tap("Create account", 1)
        user.until("Resend code")
        idleUntil { !ApiClient.stateView.value.loading }
    }

    /** Signed in, Change password mails a link to the account's email; opened, it sets the new password. */
    @Test
    fun changesThePasswordThroughTheMailedLink() {
        registeredAccount(user.backend, "ike@example.com", "old password")
        form("ike@example.com", "old password")
        tap("Sign in").until("Change password")
        tap("Change password").until("Open the link in the mail")
        user.open(followToApp(user.backend.lastMail("ike@example.com")!!)).until("Choose a new password").type(0, "new password")
        tap("Save").until("Change password")
        assertTrue(login("ike@example.com", "new password").isSuccess)
        assertFalse(login("ike@example.com", "old password").isSuccess)
    }

    /** Change email, with the current password, moves the account to the new email; a wrong password is refused. */
    @Test
    fun changesTheEmail() {
        registeredAccount(user.backend, "ivy@example.com", "long enough")
        form("ivy@example.com", "long enough")
        tap("Sign in").until("Change email")
        tap("Change email").type(0, "ivy@example.org").type(1, "wrong password")
        tap("Save").until("server 400: wrong password").type(1, "long enough")
        tap("Save")
        idleUntil { user.texts().contains("ivy@example.org") }
        assertTrue(login("ivy@example.org", "long enough").isSuccess)
    }
}
