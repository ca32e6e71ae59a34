/*
 * Drives each account job end to end through ApiClient against a BackendServer started for every
 * test, then checks the result in ApiClient's state and, where it matters, on the server. setUp
 * leaves ApiClient signed out against a fresh server. tearDown lets the main looper settle, signs
 * out, settles again and only then stops the server, so no queued account step carries over into
 * the next test. Tests that replace a process-wide hook (CredentialManager.googleAccount,
 * IntegrityManagerFactory.tokenIssuer) restore it in a finally block, so a failing assertion
 * cannot leave it set for later tests.
 */
package app.core

import org.robolectric.RuntimeEnvironment
import android.app.Activity
import android.content.Intent
import app.core.backend.BackendServer
import kotlin.jvm.internal.Ref
import androidx.credentials.CredentialManager
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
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
import org.robolectric.Shadows.shadowOf

/** The account jobs, each through ApiClient against the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
class AccountJobsTest {
    /**
     * Set in setUp. Tests read confirmation codes and links from it through lastMail, and check
     * accounts on it directly.
     */
    private lateinit var server: BackendServer

    @Before
    fun setUp() {
        server = startBackend()
    }

    @After
    fun tearDown() {
        // PassStore's account jobs run on the main looper; they finish here, within the test.
        idle()
        runBlocking { ApiClient.signOut(null) }
        // The second idle lets the steps that signOut queued on the main looper finish before the
        // server stops.
        idle()
        server.stop()
    }

    /**
     * Signs up through the app, then confirms with what the server last mailed to that address.
     * The !! fails the test at once if no mail was sent.
     */
    private fun signUpAndConfirm(email: String, password: String) = runBlocking {
        ApiClient.signUp(email, password, "Ada")
        ApiClient.confirmEmail(email, password, server.lastMail(email)!!)
    }

    @Test
    fun restoresTheSessionAtStart() = runBlocking {
        signUpAndConfirm("ada@example.com", "correct horse")
        // What a restart leaves: the stored tokens, no state.
        ApiClient.state.value = AuthState()
        // initialize has to read the saved tokens back into the empty state. Ready and the
        // restored user show the session came from storage, not from memory.
        ApiClient.initialize(RuntimeEnvironment.getApplication())
        assertTrue(ApiClient.stateView.value.ready)
        assertEquals("ada@example.com", ApiClient.currentUser()?.email)
    }

    @Test
    fun oneTimeCodeSignsIn() = runBlocking {
        ApiClient.signUp("cy@example.com", "long enough", "Cy")
        // There is no confirmEmail step: the sign-up mail's code alone signs the user in. lastMail
        // is passed without !!, so sendOtpCode takes a nullable code.
        ApiClient.sendOtpCode("cy@example.com", "long enough", server.lastMail("cy@example.com"))
        // A null error means the code was accepted.
        assertEquals(null, ApiClient.stateView.value.error)
        assertEquals("cy@example.com", ApiClient.currentUser()?.email)
    }

    @Test
    fun anonymousAccountIsMergedIntoATakenEmail() = runBlocking {
        registeredAccount(server, "fay@example.com", "long enough")
        // The id of the account that was created directly on the server before the app signs in as
        // a guest.
        val existing = server.account("fay@example.com")!!.id
        ApiClient.signInAnonymously()
        val done = Ref.BooleanRef()
        // The task reports completion by writing done.element. run() is called directly, so it has
        // finished when the asserts below run.
        AccountUpgradeTask2("fay@example.com", "long enough", ApiClient.currentUser()!!.id, done).run()
        assertTrue(done.element)
        // After the merge, the app's user is the existing account, not the guest whose id was
        // passed in.
        assertEquals(existing, ApiClient.currentUser()?.id)
    }

    @Test
    fun oauthInTheBrowser() = runBlocking {
        server.setProviderAccount("apple", "gil@example.com")
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        // Starts as a non-null marker, so the assertNull below passes only if the first callback
        // ran and reported null.
        var failure: Any? = "unset"
        OpenSocialLinkAction({ message -> failure = message; Unit }, { Unit }, activity, null, { Unit }, 0).invoke()
        assertNull(failure)
        // The action opens the provider page in a browser through an ACTION_VIEW intent.
        // Robolectric records the intent instead of starting it.
        val browser = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, browser.action)
        // Walks the server's redirects the way a browser would, until it reaches the nornerix:
        // link that comes back to the app.
        val callback = followToApp(browser.data.toString())
        // The link comes back to the app as MainActivity hands it on (DeviceSyncCoroutine 0).
        @Suppress("UNCHECKED_CAST")
        (DeviceSyncCoroutine(activity, callback, null, 0) as suspend (Any?) -> Any?).invoke(this)
        assertEquals("gil@example.com", ApiClient.currentUser()?.email)
    }

    @Test
    fun googleSignIn() = runBlocking {
        // A test's own call puts a Google account on the device.
        CredentialManager.googleAccount = { _, _ -> server.issueGoogleIdToken("hal@example.com") }
        try {
            val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
            // A SupervisorJob parent collects the coroutines the action launches on the IO scope,
            // so the test can join each one.
            val tasks = SupervisorJob()
            var failed = false
            GoogleSignInAction({ _: Any? -> Unit }, { Unit }, activity, CoroutineScope(Dispatchers.IO + tasks), activity, null, { failed = true; Unit }).invoke()
            // Without this join, the asserts would race the sign-in running on the IO dispatcher.
            tasks.children.forEach { it.join() }
            assertFalse(failed)
            assertEquals("hal@example.com", ApiClient.currentUser()?.email)
        } finally {
            CredentialManager.googleAccount = null
        }
    }

    @Test
    fun exportsDataAndDeletesTheAccount() = runBlocking {
        signUpAndConfirm("kim@example.com", "long enough")
        val export = Ref.ObjectRef<String?>()
        // The request writes the export text into export.element.
        AuthUserRequest(1, export).invoke()
        assertTrue(export.element!!.contains("kim@example.com"))
        // True on success. Afterwards the local session is gone and the account is gone on the
        // server.
        assertTrue(ApiClient.deleteAccount())
        assertFalse(ApiClient.hasSession())
        assertNull(server.account("kim@example.com"))
    }

    @Test
    fun expiringTokenIsRefreshedBeforeTheRequest() = runBlocking {
        // Thirty-second access tokens make the session count as expiring, so listSessions
        // refreshes before sending. The >= 1 check allows any further refreshes.
        server.setAccessTtlSeconds(30)
        signUpAndConfirm("lee@example.com", "long enough")
        val before = ApiClient.stateView.value.session!!
        ApiClient.listSessions()
        assertTrue(server.refreshCount() >= 1)
        val after = ApiClient.stateView.value.session!!
        assertFalse(before.refreshToken == after.refreshToken)
        // The refreshed session must also be what TokenStore saved, rebuilt field by field as an
        // AuthSession, so a restart uses the new tokens.
        assertEquals(after, TokenStore.instance!!.readCredentials()!!.let { AuthSession(it.accessToken, it.refreshToken, it.expiresAtMillis) })
    }

    @Test
    fun requestsCarryAttestationHeaders() = runBlocking {
        signUpAndConfirm("max@example.com", "long enough")
        // Integrity tokens now come from the server for the given package and hash. The hook is
        // cleared in finally.
        com.google.android.play.core.integrity.IntegrityManagerFactory.tokenIssuer =
            java.util.function.BiFunction { pkg, hash -> server.integrityToken(pkg, hash) }
        try {
            ApiClient.listSessions()
            // Exactly one attested request, because only listSessions ran while the hook was set.
            assertEquals(1, server.attestedRequests())
        } finally {
            com.google.android.play.core.integrity.IntegrityManagerFactory.tokenIssuer = null
        }
    }
}
