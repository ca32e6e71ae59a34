/*
 * Hosts the browser screen by itself in a ComponentActivity and drives it as a user would. Screen
 * runs the given composable body inside a restart group. The find and button helpers walk the real
 * view tree for text fields and clickable labels. Each step idles the main looper so state changes
 * are drawn before the next check. Page events are played by calling VideoWebViewClient directly,
 * and history checks poll until the asynchronous store catches up.
 */
package app.core

import android.content.Context
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.webkit.WebView
import android.widget.TextView
import androidx.activity.ComponentActivity
import com.nornerix.app.browser.model.HistoryGroup
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Assert.assertNotNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/**
 * The browser screen (BrowserHelpers.BrowserContent) hosted alone: a typed address goes through
 * the address bar to BrowserViewModel.loadUrl and into the screen's WebView. Robolectric's WebView
 * loads nothing; its shadow records the address.
 */
@RunWith(RobolectricTestRunner::class)
class BrowserScreenTest {
    @Before
    fun setUp() {
        // Both stores are singletons. Clearing them keeps bookmarks and history from earlier tests
        // off this screen.
        BookmarkStore.instance = null
        HistoryRepository.instance = null
    }

    /**
     * Compose host whose content is whatever body the test passes. The composer is handed through
     * so body can emit into it.
     */
    private class Screen(context: Context, val body: (ComposerState) -> Unit) : ComposeViewBase(context) {
        override fun content(changed: Int, composer: ComposerState) {
            composer.startRestartGroup(1300)
            body(composer)
            // Registering the update scope lets this group be run again with a fresh composer, so
            // later changes to model state can recompose the content.
            composer.endRestartGroup()?.updateScope = { c: Any?, _: Any? -> content(0, c as ComposerState); Unit }
        }
    }

    /**
     * Depth-first walk that collects every view of the given type, each parent before its
     * children, into one shared list.
     */
    private fun <T : View> find(view: View, type: Class<T>, out: MutableList<T> = ArrayList()): List<T> {
        if (type.isInstance(view)) out.add(type.cast(view)!!)
        if (view is ViewGroup) for (i in 0 until view.childCount) find(view.getChildAt(i), type, out)
        return out
    }

    /**
     * Picks the first non-editable text whose label matches exactly, then climbs to the nearest
     * clickable ancestor, since the text view itself may take no clicks. Throws when no such label
     * is shown.
     */
    private fun button(view: View, label: String): View {
        var node: View = find(view, TextView::class.java).first { it !is EditText && it.text.toString() == label }
        while (!node.isClickable) node = node.parent as View
        return node
    }

    @Test
    fun typedAddressLoadsInTheScreensWebView() {
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        val vm = BrowserViewModel(activity, WebBrowserConfiguration())
        val screen = Screen(activity) { BrowserHelpers.BrowserContent(vm, { Unit }, ModifierRoot.INSTANCE, it, 0) }
        activity.setContentView(screen)
        shadowOf(Looper.getMainLooper()).idle()
        val webView = vm.webView
        assertNotNull(webView)

        // The address field is the only EditText on the screen. single() fails if that ever
        // changes.
        find(screen, EditText::class.java).single().setText("example.com/watch")
        shadowOf(Looper.getMainLooper()).idle()
        button(screen, "Go").performClick()
        shadowOf(Looper.getMainLooper()).idle()

        // The bare host is given https in front before it is both shown in the bar and loaded.
        assertEquals("https://example.com/watch", vm.addressState.value)
        assertEquals("https://example.com/watch", shadowOf(webView).lastLoadedUrl)
    }

    /**
     * Visible labels only. The address field's text is left out so a typed value cannot be
     * mistaken for a label.
     */
    private fun texts(view: View) = find(view, TextView::class.java).filter { it !is EditText }.map { it.text.toString() }

    @Test
    fun blankOrAboutBlankPageShowsTheEmptyStateUntilAPageIsShown() {
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        val vm = BrowserViewModel(activity, WebBrowserConfiguration())
        val screen = Screen(activity) { BrowserHelpers.BrowserContent(vm, { Unit }, ModifierRoot.INSTANCE, it, 0) }
        activity.setContentView(screen)
        // about:blank with loading off is the state that shows the empty hint together with the
        // browser title.
        vm.pageUrlState.value = "about:blank"
        vm.loadingState.value = false
        shadowOf(Looper.getMainLooper()).idle()
        val hint = activity.getString(com.segaiteam.sync.R.string.browser_enter_url)
        assertTrue(texts(screen).contains(hint))
        assertTrue(texts(screen).contains(activity.getString(com.segaiteam.sync.R.string.browser_title)))

        // Once a real page with a title is shown, the hint goes away and the page title appears.
        vm.titleState.value = "Example page"
        vm.pageUrlState.value = "https://example.com/"
        shadowOf(Looper.getMainLooper()).idle()
        assertFalse(texts(screen).contains(hint))
        assertTrue(texts(screen).contains("Example page"))
    }

    @Test
    fun historySheetListsTheVisitsOfEachDayAndOpensOne() {
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        val vm = BrowserViewModel(activity, WebBrowserConfiguration())
        val screen = Screen(activity) { BrowserHelpers.BrowserContent(vm, { Unit }, ModifierRoot.INSTANCE, it, 0) }
        activity.setContentView(screen)
        shadowOf(Looper.getMainLooper()).idle()
        // The page plays its part: two pages finish loading, each with its title.
        var title = "First page"
        val page = object : WebView(activity) {
            override fun getTitle(): String = title
        }
        val client = VideoWebViewClient(vm, activity, TestState(false), "")
        client.onPageFinished(page, "https://one.example/")
        // History is not updated at once, so the test polls until each visit appears before
        // loading the next.
        awaitUntil { visits(vm) == 1 }
        title = "Second page"
        client.onPageFinished(page, "https://two.example/")
        awaitUntil { visits(vm) == 2 }

        button(screen, "History").performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val sheet = ShadowDialog.getLatestDialog().window!!.decorView
        val shown = texts(sheet)
        // Both visits fall on the same day, so there is exactly one group.
        val day = (vm.historyGroupsDelegate.value as List<*>).single() as HistoryGroup
        // The day's header, then its visits, newest first.
        val rows = shown.filter { it.contains("one.example") || it.contains("two.example") }
        // Each row's first line is the page title, and the newer visit comes first.
        assertEquals(listOf("Second page", "First page"), rows.map { it.substringBefore("\n") })
        // The day header must come before the first visit row.
        assertTrue(shown.indexOf(day.title) in 0 until shown.indexOf(rows[0]))

        // Clicking the older visit's row loads its address in the model's WebView and sets
        // isPlayingState back to false.
        button(sheet, rows[1]).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("https://one.example/", shadowOf(vm.webView).lastLoadedUrl)
        assertEquals(false, vm.isPlayingState.value)
    }

    /**
     * Total visits over all day groups.
     */
    private fun visits(vm: BrowserViewModel) = (vm.historyGroupsDelegate.value as List<*>).sumOf { (it as HistoryGroup).items.size }

    /**
     * Polls up to 300 times with a 10 ms sleep, about three seconds, idling the main looper each
     * round so posted results are applied. The final assert reports a timeout.
     */
    private fun awaitUntil(condition: () -> Boolean) {
        for (i in 0 until 300) {
            shadowOf(Looper.getMainLooper()).idle()
            if (condition()) return
            Thread.sleep(10)
        }
        assertTrue("condition not met", condition())
    }

    /**
     * Minimal MutableBooleanState that holds whatever value was last set.
     */
    private class TestState(var current: Any?) : MutableBooleanState {
        override fun getValue(): Any? = current
        override fun setValue(value: Any?) {
            current = value
        }
    }
}
