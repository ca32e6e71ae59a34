/*
 * Page events come from a VideoWebViewClient called by hand. Video reports and play requests come
 * through the bridge the model registers on the WebView, or through VideoMessageHandler directly.
 * The screen's callbacks are reached through the small action classes and their selector numbers.
 * Bookmarks and history go through singleton stores that are reset before each test and updated
 * asynchronously, so checks on them poll with awaitUntil. Results are read from the model's state
 * holders and from the WebView shadow's record of loaded addresses, evaluated scripts and
 * registered interfaces.
 */
package app.core

import android.net.Uri
import android.os.Looper
import android.webkit.ValueCallback
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebView
import com.nornerix.app.browser.model.BookmarkItem
import com.nornerix.app.browser.model.DetectedVideo
import com.nornerix.app.browser.model.HistoryGroup
import com.nornerix.app.browser.model.MediaType
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

/**
 * The browser's jobs through BrowserViewModel. Robolectric's WebView loads nothing, so each test
 * plays the page: it calls the WebViewClient and the NornerixVideoHandler bridge as a page would.
 */
@RunWith(RobolectricTestRunner::class)
class BrowserViewModelTest {
    /**
     * A getter, so each use reads the application of the current test run.
     */
    private val app get() = RuntimeEnvironment.getApplication()
    private lateinit var vm: BrowserViewModel
    private lateinit var webView: WebView

    @Before
    fun setUp() {
        // The stores are singletons kept across tests. Dropping them gives each test an empty
        // bookmark list and an empty history.
        BookmarkStore.instance = null
        HistoryRepository.instance = null
        vm = BrowserViewModel(app, WebBrowserConfiguration())
        // A fixed title, so onPageFinished has a title to copy into titleState and into history.
        webView = object : WebView(app) {
            override fun getTitle(): String = "Watch page"
        }
        // Assigned before any load, so loadUrl, the bridge registration and back/forward all act
        // on this view.
        vm.webView = webView
    }

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    @Test
    fun typedAddressOrSearchIsLoaded() {
        // Text with spaces and no dot counts as a search. It is trimmed and form-encoded, so the
        // spaces become + and the & becomes %26.
        vm.loadUrl("  cats & dogs ")
        assertEquals("https://www.google.com/search?q=cats+%26+dogs", vm.addressState.value)
        assertEquals(vm.addressState.value, shadowOf(webView).lastLoadedUrl)

        // A bare host with a path gets https put in front.
        vm.loadUrl("example.com/watch?v=1")
        assertEquals("https://example.com/watch?v=1", shadowOf(webView).lastLoadedUrl)
    }

    @Test
    fun whatCountsAsAnAddress() {
        // Ordered pairs of typed text and the expected address. Plain http is kept only for
        // localhost and private ranges such as 192.168.x and 172.20.x, while 172.32.x and public
        // addresses are moved to https. Schemeless hosts gain https, mailto and about:blank pass
        // unchanged, and a single word becomes a search.
        val cases = linkedMapOf(
            "http://example.com/a" to "https://example.com/a",
            "localhost:3000" to "https://localhost:3000",
            "http://localhost:3000/x" to "http://localhost:3000/x",
            "http://192.168.1.20:8080/" to "http://192.168.1.20:8080/",
            "http://172.20.0.1/" to "http://172.20.0.1/",
            "http://172.32.0.1/" to "https://172.32.0.1/",
            "http://8.8.8.8/" to "https://8.8.8.8/",
            "mailto:someone@example.com" to "mailto:someone@example.com",
            "[::1]:8080" to "https://[::1]:8080",
            "weather" to "https://www.google.com/search?q=weather",
            "about:blank" to "about:blank",
        )
        for ((typed, expected) in cases) {
            vm.loadUrl(typed)
            // typed is the assertion message, so a failure names the case that broke.
            assertEquals(typed, expected, vm.addressState.value)
        }
        // Blank input falls back to about:blank.
        vm.loadUrl("   ")
        assertEquals("about:blank", vm.addressState.value)
    }

    @Test
    fun bridgeIsOfferedOnHttpsPagesOnly() {
        // An https load registers the bridge under this name. The later http load removes it
        // again, so the interface is present only while a secure page is loaded.
        vm.loadUrl("https://video.example/")
        assertTrue(shadowOf(webView).getJavascriptInterface("NornerixVideoHandler") is VideoHandlerBridge)
        vm.loadUrl("http://10.0.0.2/")
        assertNull(shadowOf(webView).getJavascriptInterface("NornerixVideoHandler"))
        assertFalse(vm.isSecurePage("https://video.example/"))
    }

    @Test
    fun pageLoadUpdatesStateAndRecordsHistory() {
        // The button-shown flag starts true so the test can see onPageStarted clear it and
        // onPageFinished set it again.
        val shown = TestBooleanState(true)
        val client = VideoWebViewClient(vm, app, shown, "Find 'videos'")
        vm.loadUrl("https://video.example/watch")
        // A video left over from before, to show that a new page start empties the list.
        vm.addDetectedVideo(video("https://cdn.example/old.mp4"))

        client.onPageStarted(webView, "https://video.example/watch", null)
        assertEquals(true, vm.loadingState.value)
        assertEquals("https://video.example/watch", vm.pageUrlState.value)
        assertEquals(0, (vm.detectedVideosState.value as List<*>).size)
        assertEquals(false, shown.value)

        client.onPageFinished(webView, "https://video.example/watch")
        assertEquals(false, vm.loadingState.value)
        assertEquals(1.0f, vm.progressState.value)
        assertEquals("Watch page", vm.titleState.value)
        assertEquals(true, shown.value)

        // History is written asynchronously, so the test polls until the visit lands.
        awaitUntil { historyTitles().isNotEmpty() }
        assertEquals(listOf("Watch page"), historyTitles())
    }

    @Test
    fun scriptsAreInjectedAsPagesLoad() {
        val scripts = ArrayList<String>()
        val page = object : WebView(app) {
            override fun evaluateJavascript(script: String, resultCallback: ValueCallback<String>?) {
                scripts.add(script)
            }
        }
        // Desktop mode is on, so every page event also injects the wide-layout script.
        vm.useDesktopModeState.value = true
        val client = VideoWebViewClient(vm, app, TestBooleanState(false), "Play")
        // A secure page gets the stream detector at its start, then the desktop layout.
        client.onPageStarted(page, "https://video.example/", null)
        // At the start of an https page the detector comes first, then the layout with width=1024.
        assertEquals(2, scripts.size)
        assertTrue(scripts[1].contains("width=1024"))
        // At its finish the desktop layout again and the play button, the button once per load.
        client.onPageFinished(page, "https://video.example/")
        client.onPageFinished(page, "https://video.example/")
        // Start gives [detector, layout]. The first finish adds layout and button, and the second
        // adds only layout. That makes five scripts, three of them layout, with the button at
        // index 3.
        assertEquals(5, scripts.size)
        assertEquals(3, scripts.count { it.contains("width=1024") })
        // Both are the assets' scripts with their placeholders filled in.
        fun asset(path: String) = app.assets.open(path).bufferedReader().use { it.readText() }
            .replace("__NORNERIX_BUTTON_TEXT__", "Play").replace("__NORNERIX_INTERFACE_NAME__", "NornerixVideoHandler")
        assertEquals(asset("scripts/video_detector_hls.js"), scripts[0])
        assertEquals(asset("scripts/video_detector_button.js"), scripts[3])
        assertTrue(listOf(scripts[0], scripts[3]).all { !it.contains("__NORNERIX_") && it.contains("'NornerixVideoHandler'") })
        // A plain http page gets neither the detector nor the button.
        scripts.clear()
        client.onPageStarted(page, "http://video.example/", null)
        client.onPageFinished(page, "http://video.example/")
        // On http, start and finish each inject only the layout script, one apiece.
        assertEquals(2, scripts.size)
        assertTrue(scripts.all { it.contains("width=1024") })
    }

    @Test
    fun mainFrameErrorShowsOnlyForThePageHost() {
        val client = VideoWebViewClient(vm, app, TestBooleanState(false), "")
        client.onPageStarted(webView, "https://video.example/watch", null)
        val error = object : WebResourceError() {
            override fun getErrorCode() = -2
            override fun getDescription(): CharSequence = "net::ERR_NAME_NOT_RESOLVED"
        }
        // A main-frame error for a host other than the started page is ignored. Only the page's
        // own host sets hasErrorState and the message.
        client.onReceivedError(webView, request("https://ads.other.example/x", mainFrame = true), error)
        assertEquals(false, vm.hasErrorState.value)
        client.onReceivedError(webView, request("https://video.example/watch", mainFrame = true), error)
        assertEquals(true, vm.hasErrorState.value)
        assertEquals("net::ERR_NAME_NOT_RESOLVED", vm.lastMessageState.value)
    }

    @Test
    fun pageReportsVideosThroughTheBridge() {
        vm.loadUrl("https://video.example/watch")
        // Set by hand because no onPageStarted runs to fill it.
        vm.pageUrlState.value = "https://video.example/watch"
        val bridge = shadowOf(webView).getJavascriptInterface("NornerixVideoHandler") as VideoHandlerBridge

        // The extra field is ignored, and title plus quality give the label "Clip (720p)".
        bridge.onVideoDetected("""{"action":"videoDetected","url":"https://cdn.example/a.mp4","title":"Clip","quality":"720p","pageURL":"https://video.example/watch","extra":1}""")
        // A stream report has no title, so it is named by its position as Video 2 with auto
        // quality and typed as hls.
        bridge.onStreamDetected("""{"url":"https://cdn.example/live.m3u8","pageURL":"https://video.example/watch"}""")
        // Bridge calls post their work, and idling applies it before the checks.
        idle()

        val videos = vm.detectedVideosState.value as List<*>
        assertEquals(listOf("Clip (720p)", "Video 2 (auto)"), videos.map { (it as DetectedVideo).displayTitle })
        assertEquals(MediaType.hls, (videos[1] as DetectedVideo).mediaType)
        // Both entries count as detected, but only the stream counts as pending.
        assertEquals(2, vm.detectedCountState.value)
        assertEquals(1, vm.pendingCountState.value)
    }

    @Test
    fun detectedVideosAreKeptOncePerAddress() {
        vm.loadUrl("https://video.example/watch")
        vm.pageUrlState.value = "https://video.example/watch"
        // addDetectedVideo returns whether the list grew. A repeat of the same address and a blob:
        // address are both refused.
        assertTrue(vm.addDetectedVideo(video("https://cdn.example/a.mp4")))
        assertFalse(vm.addDetectedVideo(video("https://cdn.example/a.mp4")))
        assertFalse(vm.addDetectedVideo(video("blob:https://video.example/123")))

        // A message from a page other than an https one, or with another action, is dropped.
        VideoMessageHandler(vm, """{"action":"videoDetected","url":"https://cdn.example/b.mp4","pageURL":"http://video.example/"}""", null, 1)
            .invokeSuspend(Unit)
        VideoMessageHandler(vm, """{"action":"other","url":"https://cdn.example/c.mp4","pageURL":"https://video.example/"}""", null, 1)
            .invokeSuspend(Unit)
        // Unparseable text is dropped without throwing.
        VideoMessageHandler(vm, "not json", null, 1).invokeSuspend(Unit)
        assertEquals(1, (vm.detectedVideosState.value as List<*>).size)

        // The same stream reported twice counts once.
        val stream = """{"url":"https://cdn.example/s.m3u8","pageURL":"https://video.example/watch"}"""
        // The same stream is reported twice but counted once in pendingCountState.
        VideoMessageHandler(vm, stream, null, 0).invokeSuspend(Unit)
        VideoMessageHandler(vm, stream, null, 0).invokeSuspend(Unit)
        assertEquals(1, vm.pendingCountState.value)
    }

    @Test
    fun playRequestHandsTheVideoToThePlayer() {
        vm.loadUrl("https://video.example/watch")
        vm.pageUrlState.value = "https://video.example/watch"
        vm.titleState.value = "Watch page"
        val bridge = shadowOf(webView).getJavascriptInterface("NornerixVideoHandler") as VideoHandlerBridge

        // pageURL is empty, so the page address and title come from the model's own state. As
        // asserted, they land in selectedQualityState and errorMessageState, with the user agent
        // in downloadProgressState.
        bridge.playVideo("""{"action":"playVideo","url":"https://cdn.example/live.m3u8","pageURL":"","userAgent":"UA"}""")
        idle()

        assertEquals(true, vm.isFullscreenState.value)
        assertEquals("https://cdn.example/live.m3u8", vm.selectedVideoState.value)
        assertEquals("https://video.example/watch", vm.selectedQualityState.value)
        assertEquals("Watch page", vm.errorMessageState.value)
        assertEquals(MediaType.hls, vm.mediaTypeState.value)
        assertEquals("UA", vm.downloadProgressState.value)
        // Handling the request also runs some script on the page.
        assertNotNull(shadowOf(webView).lastEvaluatedJavascript)
    }

    @Test
    fun videoLinksPlayAndCrossSiteRedirectsAreStopped() {
        val client = VideoWebViewClient(vm, app, TestBooleanState(false), "")
        // Both the model and the WebView are given the page, so the client has a current host to
        // compare redirects with.
        vm.loadUrl("https://music.example.com/")
        webView.loadUrl("https://music.example.com/")
        vm.pageUrlState.value = "https://music.example.com/"

        // A main-frame link whose path ends in a video extension, in any letter case, is played
        // full screen. Returning true keeps the WebView from loading it.
        assertTrue(client.shouldOverrideUrlLoading(webView, request("https://cdn.example.com/v.MP4", mainFrame = true, gesture = true)))
        idle()
        assertEquals(true, vm.isFullscreenState.value)
        assertEquals("https://cdn.example.com/v.MP4", vm.selectedVideoState.value)
        // A quote in the link stays part of the URL handed to the player.
        assertTrue(client.shouldOverrideUrlLoading(webView, request("https://cdn.example.com/v.mp4?t=\"a\"", mainFrame = true, gesture = true)))
        idle()
        assertEquals("https://cdn.example.com/v.mp4?t=\"a\"", vm.selectedVideoState.value)
        // A site whose name holds an extension opens as a page.
        assertFalse(client.shouldOverrideUrlLoading(webView, request("https://www.webmd.com/", mainFrame = true, gesture = true)))

        // A redirect to another subdomain of the same site is allowed.
        assertFalse(client.shouldOverrideUrlLoading(webView, request("https://y.example.com/a", mainFrame = true, redirect = true)))
        // A redirect to a different site without a user gesture is blocked.
        assertTrue(client.shouldOverrideUrlLoading(webView, request("https://ads.example.net/a", mainFrame = true, redirect = true)))
        // The same redirect with a gesture is let through.
        assertFalse(client.shouldOverrideUrlLoading(webView, request("https://ads.example.net/a", mainFrame = true, redirect = true, gesture = true)))
        // A subframe request to the other site is blocked too.
        assertTrue(client.shouldOverrideUrlLoading(webView, request("https://ads.example.net/frame", mainFrame = false)))
    }

    @Test
    fun bookmarksFromTheScreen() {
        vm.pageUrlState.value = "https://video.example/a"
        vm.titleState.value = "Page A"
        // PanelFooterHandler with 24 adds the current page as a bookmark and shows the given text
        // as a toast.
        PanelFooterHandler(vm, 24, "Bookmark added").invoke()
        awaitUntil { ShadowToast.getTextOfLatestToast() != null }
        assertEquals(listOf("Page A"), bookmarkTitles())
        assertEquals("Bookmark added", ShadowToast.getTextOfLatestToast())
        vm.pageUrlState.value = "https://video.example/b"
        vm.titleState.value = "Page B"
        PanelFooterHandler(vm, 24, "Bookmark added").invoke()
        awaitUntil { bookmarkTitles() == listOf("Page A", "Page B") }

        // Moving index 1 to 0 swaps the two bookmarks.
        ViewModelLambda(vm, 0).invoke(1, 0)
        awaitUntil { bookmarkTitles() == listOf("Page B", "Page A") }
        val pageA = bookmarks()[1]
        // Renames by id, and the title follows the new value.
        ViewModelLambda(vm, 1).invoke(pageA.id, "Renamed")
        awaitUntil { bookmarkTitles() == listOf("Page B", "Renamed") }
        ViewModelUnaryAction(vm, 4).invoke(bookmarks()[0].id)
        awaitUntil { bookmarkTitles() == listOf("Renamed") }

        // Action 12 sets isDownloadingState. Opening a bookmark clears it again and loads that
        // bookmark's address, which is page a under its new title.
        ViewModelAction(vm, 12).invoke()
        assertEquals(true, vm.isDownloadingState.value)
        ViewModelUnaryAction(vm, 3).invoke(bookmarks()[0])
        assertEquals(false, vm.isDownloadingState.value)
        assertEquals("https://video.example/a", shadowOf(webView).lastLoadedUrl)
    }

    @Test
    fun historyFromTheScreen() {
        val client = VideoWebViewClient(vm, app, TestBooleanState(false), "")
        client.onPageFinished(webView, "https://one.example/")
        awaitUntil { historyTitles().size == 1 }
        client.onPageFinished(webView, "https://two.example/")
        awaitUntil { historyTitles().size == 2 }
        // The home page is not recorded.
        client.onPageFinished(webView, "about:blank")

        // Action 5 sets isPlayingState. Picking an entry clears it and loads the newest visit,
        // which is first in the first group.
        ViewModelAction(vm, 5).invoke()
        assertEquals(true, vm.isPlayingState.value)
        val groups = vm.historyGroupsDelegate.value as List<*>
        val first = (groups[0] as HistoryGroup).items[0]
        ViewModelUnaryAction(vm, 0).invoke(first)
        assertEquals(false, vm.isPlayingState.value)
        assertEquals("https://two.example/", shadowOf(webView).lastLoadedUrl)

        // Removing one entry by id leaves one visit, and action 3 then empties the history.
        ViewModelUnaryAction(vm, 1).invoke(first.id)
        awaitUntil { historyTitles().size == 1 }
        ViewModelAction(vm, 3).invoke()
        awaitUntil { historyTitles().isEmpty() }
    }

    @Test
    fun backAndForward() {
        // Two entries leave the shadow on the second page, so after one step back only forward is
        // possible, and one step forward reverses that.
        shadowOf(webView).pushEntryToHistory("https://one.example/")
        shadowOf(webView).pushEntryToHistory("https://two.example/")
        ViewModelAction(vm, 10).invoke()
        assertEquals(1, shadowOf(webView).goBackInvocations)
        assertEquals(false, vm.canGoBackState.value)
        assertEquals(true, vm.canGoForwardState.value)
        ViewModelAction(vm, 11).invoke()
        assertEquals(1, shadowOf(webView).goForwardInvocations)
        assertEquals(true, vm.canGoBackState.value)
        assertEquals(false, vm.canGoForwardState.value)
    }

    private fun bookmarks() = (vm.bookmarksDelegate.value as List<*>).map { it as BookmarkItem }

    private fun bookmarkTitles() = bookmarks().map { it.title }

    private fun historyTitles() =
        (vm.historyGroupsDelegate.value as List<*>).flatMap { (it as HistoryGroup).items.map { item -> item.title } }

    /**
     * Up to 200 rounds of 10 ms, about two seconds, idling the main looper before each check.
     */
    private fun awaitUntil(condition: () -> Boolean) {
        for (i in 0 until 200) {
            idle()
            if (condition()) return
            Thread.sleep(10)
        }
        assertTrue("condition not met", condition())
    }

    /**
     * The page address matches the one the tests put in pageUrlState.
     */
    private fun video(url: String) =
        DetectedVideo(url = url, title = "V", pageURL = "https://video.example/watch")

    /**
     * Builds only what the client reads: address, frame, redirect and gesture flags. Method and
     * headers are fixed.
     */
    private fun request(
        url: String,
        mainFrame: Boolean,
        redirect: Boolean = false,
        gesture: Boolean = false,
    ): WebResourceRequest = object : WebResourceRequest {
        override fun getUrl(): Uri = Uri.parse(url)
        override fun isForMainFrame() = mainFrame
        override fun isRedirect() = redirect
        override fun hasGesture() = gesture
        override fun getMethod() = "GET"
        override fun getRequestHeaders(): Map<String, String> = emptyMap()
    }

    /** A plain holder for the button-shown flag the screen passes in. */
    private class TestBooleanState(var current: Any?) : MutableBooleanState {
        override fun getValue(): Any? = current
        override fun setValue(value: Any?) {
            current = value
        }
    }
}
