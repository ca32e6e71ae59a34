/*
 * Runs the room access sheet against a test backend and feeds its sign-in WebView a redirect
 * through the page's WebViewClient. The sheet starts on an OAuth URL from ApiClient. A callback
 * whose query is replaced by a made-up state must end in an error with no session. The unmodified
 * callback must sign the registered account in. ApiClient is reached statically, so tearDown signs
 * out before the server stops.
 */
package app.core

import android.app.Activity
import android.content.Context
import android.net.Uri
import android.view.View
import android.view.ViewGroup
import android.webkit.WebResourceRequest
import android.webkit.WebView
import app.core.backend.BackendServer
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * The room access sheet's sign-in page: its nornerix://auth redirect goes to ApiClient's OAuth
 * callback, which refuses a state it did not issue.
 */
@RunWith(RobolectricTestRunner::class)
class RoomAccessProviderTest {
    private lateinit var server: BackendServer

    /**
     * Composes AuthSheetContent with the access info already submitted to the view model and an
     * auth state marked ready, so the sheet shows the sign-in page.
     */
    private class Sheet(context: Context, info: RoomAccessInfo) : ComposeViewBase(context) {
        val viewModel = RoomAccessViewModel().also { it.submitAccess(info) }
        val infoState = SnapshotMutableState(info, null)
        val authState = SnapshotMutableState(AuthState(ready = true), null)
        val error = SnapshotMutableState(null, null)

        override fun content(changed: Int, composer: ComposerState) {
            AuthSheetContent(viewModel, false, error, infoState, authState).invoke(LayoutWeights.INSTANCE, composer, 0)
        }
    }

    @Before
    fun setUp() {
        server = startBackend()
        registeredAccount(server, "rule@example.com", "right password")
    }

    @After
    fun tearDown() {
        // Pending main-thread work is drained both before and after the sign-out, and the server
        // stops last.
        idle()
        runBlocking { ApiClient.signOut(null) }
        idle()
        server.stop()
    }

    private fun webView(view: View): WebView? = when (view) {
        is WebView -> view
        is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { webView(view.getChildAt(it)) }
        else -> null
    }

    /**
     * Builds a main-frame GET redirect request and asks the page's client about it. A return of
     * true means the client took the URL and the WebView does not load it.
     */
    private fun redirect(view: WebView, uri: Uri): Boolean {
        val request = object : WebResourceRequest {
            override fun getUrl() = uri
            override fun isForMainFrame() = true
            override fun isRedirect() = true
            override fun hasGesture() = false
            override fun getMethod() = "GET"
            override fun getRequestHeaders() = emptyMap<String, String>()
        }
        return shadowOf(view).webViewClient.shouldOverrideUrlLoading(view, request)
    }

    /**
     * Polls for up to ten seconds, running the main looper every 20 ms so results posted back from
     * background work are delivered. It never fails by itself; the assertion after it does.
     */
    private fun waitFor(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!condition() && System.currentTimeMillis() < end) {
            idle()
            Thread.sleep(20)
        }
        idle()
    }

    @Test
    fun forgedCallbackFromTheSignInPageIsRefused() {
        val start = ApiClient.buildOAuthUri("google", null).toString()
        val access = RoomAccessInfo("user-1", RoomAccessType.ROOM_ACCESS, null, false, false, start, true)
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val sheet = Sheet(activity, access)
        activity.setContentView(sheet)
        idle()
        val page = webView(sheet)
        assertNotNull(page)
        page!!
        assertEquals(start, shadowOf(page).lastLoadedUrl)

        val callback = followToApp(start)
        // Keeps the scheme, host, path and fragment of the real callback, but drops every query
        // parameter and adds only state=forged.
        val forged = callback.buildUpon().clearQuery().appendQueryParameter("state", "forged").fragment(callback.fragment).build()
        assertTrue(redirect(page, forged))
        waitFor { ApiClient.stateView.value.error != null }
        assertEquals("invalid or expired OAuth callback", ApiClient.stateView.value.error)
        assertFalse(ApiClient.hasSession())
        // The page kept the redirect for the app instead of loading it.
        assertEquals(start, shadowOf(page).lastLoadedUrl)
    }

    @Test
    fun genuineCallbackFromTheSignInPageSignsIn() {
        // Links the google provider to the registered email, so the callback signs in as that
        // account.
        server.setProviderAccount("google", "rule@example.com")
        val start = ApiClient.buildOAuthUri("google", null).toString()
        val access = RoomAccessInfo("user-1", RoomAccessType.ROOM_ACCESS, null, false, false, start, true)
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val sheet = Sheet(activity, access)
        activity.setContentView(sheet)
        idle()
        val page = webView(sheet)!!
        assertTrue(redirect(page, followToApp(start)))
        waitFor { ApiClient.currentUser() != null }
        assertEquals("rule@example.com", ApiClient.currentUser()?.email)
        // After sign-in the view model holds a new info object, not the one submitted at the
        // start.
        assertTrue(sheet.viewModel.info.value !== access)
    }
}
