/*
 * Keeps a bookmark list as one JSON string under a single key in a preferences DataStore, with an
 * in-memory cache and a StateFlow for observers. Each change first gets the list through
 * loadBookmarks, which serves the cache or decodes the store and sorts by index. It then edits a
 * copy and sets the cache, the flow and the store in that order. A failed read sets a flag that
 * makes the next save skip writing and drop the cache. getInstance shares one instance built on
 * the application context.
 */
package app.core

import android.annotation.SuppressLint
import android.content.Context
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.stringPreferencesKey
import androidx.datastore.preferences.preferencesDataStore

import com.nornerix.app.browser.model.BookmarkItem
import com.nornerix.app.browser.model.URLHelper

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json

class BookmarkStore(private val context: Context) {

    /**
     * Set on each cached or non-empty read and on each change; an empty or failed read leaves its
     * last value.
     */
    private val bookmarksState = MutableStateFlow<List<BookmarkItem>>(emptyList())
    val bookmarks: StateFlow<List<BookmarkItem>> = bookmarksState.asStateFlow()

    /**
     * Null until a non-empty read or a change; while null, each loadBookmarks call reads the store
     * again.
     */
    private var cachedBookmarks: MutableList<BookmarkItem>? = null

    /**
     * Reset by every store read, so only the most recent read decides whether saveBookmarks
     * writes.
     */
    private var loadFailed = false

    private val Context.dataStore by preferencesDataStore(name = "browser_bookmark_store")

    /**
     * ignoreUnknownKeys lets stored entries with extra fields still decode; encodeDefaults writes
     * default-valued fields too, so they are kept in the JSON.
     */
    private val json = Json {
        ignoreUnknownKeys = true
        encodeDefaults = true
    }

    suspend fun addBookmark(title: String, url: String): Boolean {
        val items = loadBookmarks().toMutableList()
        val normalizedUrl = URLHelper.normalize(url)
        // Duplicates are judged by normalized URL, so two spellings that normalize alike count as
        // one and the call returns false with nothing changed.
        if (items.any { URLHelper.normalize(it.url) == normalizedUrl }) return false

        items.add(
            BookmarkItem(
                title = title.ifEmpty { URLHelper.extractDomain(url) ?: url },
                url = url,
                index = items.size
            )
        )

        cachedBookmarks = items
        bookmarksState.value = items
        saveBookmarks(items)
        return true
    }

    /**
     * The cached list is returned as is, so callers copy it with toMutableList before editing.
     */
    suspend fun loadBookmarks(): List<BookmarkItem> {
        // Return cached version if available
        cachedBookmarks?.let {
            bookmarksState.value = it
            return it
        }

        return try {
            val jsonString = context.dataStore.data.map { it[BOOKMARKS_KEY] }.first()
            loadFailed = false
            // An empty store is not cached, so the next call reads it again.
            if (jsonString.isNullOrEmpty()) {
                emptyList()
            } else {
                // Sorting by index restores the saved order whatever order the JSON holds.
                val items = json.decodeFromString<List<BookmarkItem>>(jsonString)
                    .sortedBy { it.index }
                    .toMutableList()
                cachedBookmarks = items
                bookmarksState.value = items
                items
            }
        } catch (e: Exception) {
            // Any read or decode error counts as a failed read, and callers get an empty list.
            loadFailed = true
            emptyList()
        }
    }

    suspend fun updateBookmarkUrl(id: String, url: String): Boolean {
        val trimmedUrl = url.trim()
        if (trimmedUrl.isEmpty()) return false

        val items = loadBookmarks().toMutableList()
        val index = items.indexOfFirst { it.id == id }
        // An unknown id returns false without saving.
        if (index < 0) return false

        // Only title and initial change, both derived from the trimmed text; other fields keep
        // their values.
        items[index] = items[index].copy(
            title = trimmedUrl,
            initial = BookmarkItem.extractInitial(trimmedUrl)
        )

        cachedBookmarks = items
        bookmarksState.value = items
        saveBookmarks(items)
        return true
    }

    suspend fun removeBookmark(id: String) {
        val items = loadBookmarks().toMutableList()
        items.removeAll { it.id == id }
        // Reindexing closes the gap, e.g. removing the item at 1 from indexes 0,1,2 leaves 0,1. An
        // unknown id still saves the unchanged list.
        reindex(items)

        cachedBookmarks = items
        bookmarksState.value = items
        saveBookmarks(items)
    }

    suspend fun moveBookmark(from: Int, to: Int) {
        val items = loadBookmarks().toMutableList()
        // Both positions must exist in the current list, otherwise nothing changes.
        if (from !in items.indices || to !in items.indices) return

        // Example: [A,B,C] from 0 to 2 gives [B,C] then [B,C,A], which is reindexed to 0,1,2.
        val item = items.removeAt(from)
        items.add(to, item)
        reindex(items)

        cachedBookmarks = items
        bookmarksState.value = items
        saveBookmarks(items)
    }

    private fun reindex(items: MutableList<BookmarkItem>) {
        items.forEachIndexed { index, bookmark -> items[index] = bookmark.copy(index = index) }
    }

    private suspend fun saveBookmarks(items: List<BookmarkItem>) {
        // A list built after a failed read is not written, so the stored list is kept; the cache is
        // dropped so the next call reads the store again.
        if (loadFailed) {
            cachedBookmarks = null
            return
        }
        // The cache and flow already hold the change, so after a failed write memory shows it
        // until the next read of the store.
        try {
            val jsonString = json.encodeToString(items)
            context.dataStore.edit { prefs ->
                prefs[BOOKMARKS_KEY] = jsonString
            }
        } catch (e: Exception) {
            // Saving failures are ignored
        }
    }

    companion object {
        @SuppressLint("StaticFieldLeak")
        @JvmField
        @Volatile
        var instance: BookmarkStore? = null

        /**
         * Double-checked locking on the volatile field keeps to one instance, and the application
         * context avoids holding a shorter-lived context.
         */
        fun getInstance(context: Context): BookmarkStore =
            instance ?: synchronized(this) {
                instance ?: BookmarkStore(context.applicationContext).also { instance = it }
            }

        private val BOOKMARKS_KEY = stringPreferencesKey("browser_bookmarks")
    }
}
