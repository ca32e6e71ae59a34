/*
 * Checks BookmarkStore's list operations against a fresh singleton for each test. The operations
 * are adding with duplicate detection by address, moving, renaming through updateBookmarkUrl, and
 * removing. After each step, bookmarks.value is checked for titles, initials and renumbered
 * indexes. A last test covers BookmarkActionLambda, whose integer argument selects whether the
 * item or its id is passed on.
 */
package app.core

import com.nornerix.app.browser.model.BookmarkItem
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class BookmarkStoreTest {
    private lateinit var store: BookmarkStore

    @Before
    fun setUp() {
        // Clearing the cached instance makes getInstance build a new store, so bookmarks added in
        // one test do not appear in the next.
        BookmarkStore.instance = null
        store = BookmarkStore.getInstance(RuntimeEnvironment.getApplication())
    }

    @Test
    fun addMoveEditRemove() = runBlocking {
        assertTrue(store.addBookmark("Alpha", "https://alpha.example/"))
        assertTrue(store.addBookmark("Beta", "https://beta.example/"))
        assertTrue(store.addBookmark("Gamma", "https://gamma.example/"))

        // Moving index 0 to 2 on [Alpha, Beta, Gamma] takes Alpha out and puts it last. That gives
        // [Beta, Gamma, Alpha], with indexes renumbered 0, 1, 2.
        store.moveBookmark(0, 2)
        var items = store.bookmarks.value
        assertEquals(listOf("Beta", "Gamma", "Alpha"), items.map { it.title })
        assertEquals(listOf(0, 1, 2), items.map { it.index })

        // The new value is trimmed to "docs" and becomes the title, and the initial becomes its
        // first letter in upper case.
        assertTrue(store.updateBookmarkUrl(items[1].id, "  docs  "))
        assertEquals("docs", store.bookmarks.value[1].title)
        assertEquals("D", store.bookmarks.value[1].initial)

        // items still holds the list from before the edit, so items[0] is Beta. Removing it closes
        // the gap in the indexes.
        store.removeBookmark(items[0].id)
        items = store.bookmarks.value
        assertEquals(listOf("docs", "Alpha"), items.map { it.title })
        assertEquals(listOf(0, 1), items.map { it.index })
    }

    @Test
    fun oneAddressIsBookmarkedOnce() = runBlocking {
        assertTrue(store.addBookmark("", "https://www.example.com/"))
        // This address differs from the first only by scheme case, the www prefix and the trailing
        // slash, and it is still refused as the same address.
        assertFalse(store.addBookmark("Again", "HTTP://example.com"))
        val items = store.loadBookmarks()
        assertEquals(1, items.size)
        // An empty title falls back to the domain, and the initial follows the title.
        assertEquals("example.com", items[0].title)
        assertEquals("E", items[0].initial)
    }

    @Test
    fun badEditsAndMovesChangeNothing() = runBlocking {
        store.addBookmark("Alpha", "https://alpha.example/")
        val id = store.bookmarks.value[0].id
        assertFalse(store.updateBookmarkUrl(id, "   "))
        assertFalse(store.updateBookmarkUrl("no-such-id", "x"))
        // A target past the end is ignored rather than clamped, so the single item stays where it
        // is.
        store.moveBookmark(0, 5)
        assertEquals(listOf("Alpha"), store.bookmarks.value.map { it.title })
    }

    @Test
    fun bookmarkActionPassesItemOrId() {
        val item = BookmarkItem(title = "Alpha", url = "https://alpha.example/")
        val seen = mutableListOf<Any?>()
        // Argument 0 passes the item itself and argument 1 passes its id, in that order in seen.
        BookmarkActionLambda({ v: Any? -> seen.add(v) }, item, 0).invoke()
        BookmarkActionLambda({ v: Any? -> seen.add(v) }, item, 1).invoke()
        assertEquals(listOf<Any?>(item, item.id), seen)
    }
}
