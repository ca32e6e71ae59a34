/*
 * Checks the refusals and state rules behind the account jobs. Each test starts from a signed-out
 * ApiClient and a server holding one confirmed account, drives one rule, and then asserts on
 * ApiClient's state, on TokenStore and on the server. Several tests write ApiClient.state directly
 * to reach a situation a real run would reach: no known expiry, auth busy, or a restart. The
 * SuspendTask tests run the same task object more than once through a local decide function,
 * changing the view models and the IdentityState between runs. The last test drives the Play
 * services path of Credential Manager through an Activity and shadowed intents.
 */
package app.core

import android.net.Uri
import app.core.backend.BackendServer
import com.segaiteam.sync.R
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The rules the account jobs rest on: refusals, state checks, token refresh and revocation. */
@RunWith(RobolectricTestRunner::class)
class AccountRulesTest {
    private lateinit var server: BackendServer

    @Before
    fun setUp() {
        server = startBackend()
        // Every test signs in to this account or resets its password. The account is created on
        // the server as another device would create it.
        registeredAccount(server, "rule@example.com", "right password")
    }

    @After
    fun tearDown() {
        // PassStore's account jobs run on the main looper; they finish here, within the test.
        idle()
        runBlocking { ApiClient.signOut(null) }
        idle()
        server.stop()
    }

    @Test
    fun oauthCallbackWithAnotherStateIsRefused() = runBlocking {
        server.setProviderAccount("google", "rule@example.com")
        val callback = followToApp(ApiClient.buildOAuthUri("google", null).toString())
        // The regex replaces only the state parameter's value, up to the next # or &, and leaves
        // the rest of the callback as it was.
        val forged = Uri.parse(callback.toString().replace(Regex("state=[^#&]+"), "state=forged"))
        // False means the callback was refused, not handled.
        assertFalse(ApiClient.handleAuthUri(forged))
        assertFalse(ApiClient.hasSession())
        assertEquals("invalid or expired OAuth callback", ApiClient.stateView.value.error)
        // The pending state is still the one the app made, so the real callback still completes.
        assertTrue(ApiClient.handleAuthUri(callback))
        assertEquals("rule@example.com", ApiClient.currentUser()?.email)
    }

    @Test
    fun expiredRecoveryLinkIsRefused() = runBlocking {
        assertTrue(ApiClient.requestPasswordReset("rule@example.com"))
        // Puts the mailed link out of date before the app follows it.
        server.expireRecoveryLinks()
        val link = followToApp(server.lastMail("rule@example.com")!!)
        // handleAuthUri still returns true because it recognised the link. The refusal shows only
        // in the state below.
        assertTrue(ApiClient.handleAuthUri(link))
        val state = ApiClient.stateView.value
        assertNull(state.recoverySession)
        assertFalse(state.recoveryVerified)
        assertEquals("the recovery link has expired", state.error)
    }

    @Test
    fun recoveryLinkForAnotherRequestIsRefused() = runBlocking {
        assertTrue(ApiClient.requestPasswordReset("rule@example.com"))
        val link = followToApp(server.lastMail("rule@example.com")!!)
        // Replaces the recovery path segment up to the fragment. The link stays well formed but
        // names a request the server did not issue.
        val other = Uri.parse(link.toString().replace(Regex("/recovery/[^#]+"), "/recovery/someone-else"))
        assertTrue(ApiClient.handleAuthUri(other))
        assertNull(ApiClient.stateView.value.recoverySession)
        // This refusal reports the app's own string resource rather than a literal message.
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.auth_recovery_invalid), ApiClient.stateView.value.error)
    }

    @Test
    fun unauthorizedAnswerTriggersOneRefreshAndARetry() = runBlocking {
        // One-second tokens, so the token is truly dead after the sleep below.
        server.setAccessTtlSeconds(1)
        ApiClient.signIn("rule@example.com", "right password", null)
        // The app does not know when the token ends: only the server's 401 tells it.
        ApiClient.state.value = ApiClient.state.value.let { it.copy(session = AuthSession(it.session!!.accessToken, it.session!!.refreshToken, null)) }
        Thread.sleep(1_500)
        // Tokens issued from here on last an hour, so the retry after the refresh is not refused
        // again.
        server.setAccessTtlSeconds(3600)
        val refreshes = server.refreshCount()
        val response = ApiClient.requestWithRetry("GET", "/auth_user/sessions", null)
        assertTrue(response.isSuccess)
        // Exactly one more refresh: a 401 leads to one refresh and one retry, not a loop.
        assertEquals(refreshes + 1, server.refreshCount())
    }

    @Test
    fun revokedSessionIsSignedOut() = runBlocking {
        ApiClient.signIn("rule@example.com", "right password", null)
        // A second login through PingClient gives a separate session, whose token is used to
        // revoke the app's session.
        val other = PingClient.request("POST", "/auth/login", mapOf("email" to "rule@example.com", "password" to "right password"))
        val otherToken = (other.body as org.json.JSONObject).getString("access_token")
        ApiClient.listSessions()
        // The app's own session is the list entry marked isCurrent.
        val mine = ApiClient.stateView.value.sessions.first { it.isCurrent }
        assertTrue(PingClient.request("DELETE", "/auth_user/sessions/${mine.id}", null, otherToken).isSuccess)
        // The access token is refused, and so is the refresh token of the revoked session.
        try {
            ApiClient.requestWithRetry("GET", "/auth_user/me", null)
            fail("a revoked session answered")
        } catch (e: ApiException) {
            assertEquals(400, e.code)
        }
        // Besides failing, the client drops its session and wipes the stored credentials.
        assertFalse(ApiClient.hasSession())
        assertNull(TokenStore.instance!!.readCredentials())
    }

    @Test
    fun googleSignInWithoutAGoogleAccountFails() = runBlocking {
        val activity = org.robolectric.Robolectric.buildActivity(android.app.Activity::class.java).setup().get()
        val tasks = kotlinx.coroutines.SupervisorJob()
        var error: Any? = null
        var failed = false
        // CredentialManager.googleAccount is left unset, so there is no account to find. The first
        // callback records the message and the last one marks the failure.
        GoogleSignInAction({ message: Any? -> error = message; Unit }, { Unit }, activity,
            kotlinx.coroutines.CoroutineScope(kotlinx.coroutines.Dispatchers.IO + tasks), activity, null, { failed = true; Unit }).invoke()
        // Joins every coroutine the action launched before the asserts.
        tasks.children.forEach { it.join() }
        assertTrue(failed)
        assertEquals("No credentials available", error)
        assertFalse(ApiClient.hasSession())
    }

    @Test
    fun forgedGoogleIdTokenIsRefused() = runBlocking {
        try {
            // The server did not issue this ID token. It answers 401, and the ApiException
            // propagates out of run().
            OAuthSignIn("", "gid.forged", "n0nce").run()
            fail("signed in with a forged ID token")
        } catch (e: ApiException) {
            assertEquals(401, e.code)
        }
        assertFalse(ApiClient.hasSession())
    }

    @Test
    fun credentialsOfAnotherEnvironmentAreDiscardedAtStart() = runBlocking {
        ApiClient.signIn("rule@example.com", "right password", null)
        val saved = TokenStore.instance!!.readCredentials()
        assertNotNull(saved)
        // Saves the same session again, tagged with the STAGING environment name, so that only the
        // environment differs.
        TokenStore.instance!!.save(ApiClient.stateView.value.session!!, AppEnvironment.STAGING.name, false)
        ApiClient.state.value = AuthState()
        // Simulates a restart: empty state, then initialize.
        ApiClient.initialize(RuntimeEnvironment.getApplication())
        assertFalse(ApiClient.hasSession())
        // Discarded means removed from storage too, not just left unused.
        assertNull(TokenStore.instance!!.readCredentials())
    }

    /** The identity a sign-in sheet reports, as the screen would hold it. */
    private class IdentityState(private var current: Any?) : MutableState {
        /**
         * A plain holder with no change notification. The tests call decide again after each
         * change instead.
         */
        override fun getValue(): Any? = current

        override fun setValue(value: Any?) {
            current = value
        }
    }

    @Test
    fun roomAccessCheckIsDecidedByTheAuthState() = runBlocking {
        // SuspendTask 8: a check stays while nothing fits it, and is asked again once the owner's
        // confirmed identity is the signed-in account.
        val access = RoomAccessViewModel()
        // A pending check for an owner id that matches no account.
        val asked = RoomAccessInfo("owner-1", RoomAccessType.ROOM_ACCESS, null, false, true)
        access.submitAccess(asked)
        val identity = IdentityState(null)
        @Suppress("UNCHECKED_CAST")
        suspend fun decide() = (SuspendTask(access, identity, null, 8) as suspend kotlinx.coroutines.CoroutineScope.() -> Unit)(this)
        decide()
        // The same instance means the task left the check untouched.
        assertTrue("signed out, no session either side: kept", access.info.value === asked)

        ApiClient.signIn("rule@example.com", "right password", null)
        val user = ApiClient.currentUser()!!
        val owned = RoomAccessInfo(user.id, RoomAccessType.ROOM_ACCESS, "rule@example.com", true, true)
        access.submitAccess(owned)
        // The identity now names the signed-in user, matching the owner of the submitted check.
        identity.value = Identity(user.id, "rule@example.com")
        decide()
        val again = access.info.value
        // A different instance with the same userId means a fresh check for the owner replaced the
        // submitted one.
        assertTrue("the owner's identity is signed in: asked again", again !== owned && again!!.userId == user.id)
    }

    @Test
    fun passSignInWaitsWhileAuthIsBusy() = runBlocking {
        // SuspendTask 11: with no confirmed identity the sheet stays open while auth is busy, and
        // closes once the requested account is signed in and auth is settled.
        ApiClient.signIn("rule@example.com", "right password", null)
        val user = ApiClient.currentUser()!!
        val passAuth = PassAuthViewModel()
        passAuth.startAuth(PassAuthParams(user.id, PassDialog.ACCOUNT, "rule@example.com", "rule@example.com"))
        val identity = IdentityState(null)
        @Suppress("UNCHECKED_CAST")
        suspend fun decide() = (SuspendTask(passAuth, identity, null, 11) as suspend kotlinx.coroutines.CoroutineScope.() -> Unit)(this)
        // Marks auth as busy without any real request.
        ApiClient.state.value = ApiClient.state.value.copy(loading = true)
        decide()
        assertNotNull("auth busy: still open", passAuth.authParams.value)
        ApiClient.state.value = ApiClient.state.value.copy(loading = false)
        decide()
        // Cleared params mean the sheet closed.
        assertNull(passAuth.authParams.value)
    }

    @Test
    fun thePlayServicesSignInEndsWithoutACredentialAndACancelledOneIsSilent() {
        val activity = org.robolectric.Robolectric.buildActivity(android.app.Activity::class.java).setup().get()
        val errors = mutableListOf<androidx.credentials.exceptions.GetCredentialException>()
        // The executor runs callbacks inline, so onError has run by the time idle returns.
        val controller = SignInController(activity, { it.run() }, object :
            androidx.credentials.CredentialManagerCallback<androidx.credentials.GetCredentialResponse, androidx.credentials.exceptions.GetCredentialException> {
            // Any result fails the test: no credential can come from a device without a Google
            // account.
            override fun onResult(result: androidx.credentials.GetCredentialResponse) = fail("no credential is expected")
            override fun onError(e: androidx.credentials.exceptions.GetCredentialException) { errors.add(e) }
        })
        // An immutable PendingIntent for an empty Intent. Only its identity is checked later.
        val flow = android.app.PendingIntent.getActivity(activity, 0, android.content.Intent(), android.app.PendingIntent.FLAG_IMMUTABLE)
        val shadow = org.robolectric.Shadows.shadowOf(activity)

        // A cancelled request launches nothing.
        val cancelled = android.os.CancellationSignal().apply { cancel() }
        CallbackAdapter(cancelled, 3, controller).invoke(PendingIntentHolder(flow))
        assertNull(shadow.nextStartedActivity)

        // Otherwise HiddenActivity runs the flow; with no Google account on the device it ends without one.
        CallbackAdapter(android.os.CancellationSignal(), 3, controller).invoke(PendingIntentHolder(flow))
        val started = shadow.nextStartedActivity
        assertEquals("BEGIN_SIGN_IN", started.getStringExtra("TYPE"))
        // HiddenActivity's intent carries the request type and the very PendingIntent that was
        // handed in.
        assertEquals(flow, started.getParcelableExtra<android.app.PendingIntent>("EXTRA_FLOW_PENDING_INTENT"))
        // Creating HiddenActivity from the recorded intent runs the flow under Robolectric.
        org.robolectric.Robolectric.buildActivity(androidx.credentials.playservices.controllers.identityauth.HiddenActivity::class.java, started).create()
        idle()
        // single() also proves that exactly one error was reported.
        assertTrue(errors.single() is androidx.credentials.exceptions.NoCredentialException)
    }
}
