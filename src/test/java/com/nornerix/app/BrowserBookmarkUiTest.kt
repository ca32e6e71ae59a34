package com.nornerix.app

import android.webkit.WebView
import android.widget.EditText
import app.core.BookmarkStore
import app.core.HistoryRepository
import com.segaiteam.sync.R
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The browser's bookmarks as a user reaches them from the first screen. */
@RunWith(RobolectricTestRunner::class)
class BrowserBookmarkUiTest {
    @Before
    fun setUp() {
        BookmarkStore.instance = null
        HistoryRepository.instance = null
    }

    /** The host's part: the screen's WebView finishes loading [url] (Robolectric's loads nothing). */
    private fun AppUser.pageLoaded(url: String) {
        val webView = views(activity.window.decorView).filterIsInstance<WebView>().single()
        shadowOf(webView).webViewClient.onPageFinished(webView, url)
        idle()
    }

    /** Edit pre-fills the bookmark's title and Save renames it; the row still opens its address. */
    @Test
    fun editingABookmarkRenamesIt() = AppUser().start().use { user ->
        user.tap(user.string(R.string.browser_title)).tap(user.string(R.string.browser_enter_url))
        user.type(0, "example.com").tap("Go")
        val page = "https://example.com/watch?v=1"
        user.pageLoaded(page)
        user.tap("Bookmarks").tap("Add").until("\n$page")
        val title = user.texts().first { it.endsWith("\n$page") }.substringBefore("\n")

        user.tap("Edit")
        val field = user.views(user.roots().first()).filterIsInstance<EditText>().single()
        assertEquals(title, field.text.toString())
        assertEquals("Title", field.contentDescription)
        user.type(0, "Docs").tap("Save").until("Docs\n$page")

        user.tap("Close").type(0, "example.org").tap("Go")
        user.tap("Bookmarks").tap("Docs")
        val webView = user.views(user.activity.window.decorView).filterIsInstance<WebView>().single()
        assertEquals(page, shadowOf(webView).lastLoadedUrl)
    }
}
