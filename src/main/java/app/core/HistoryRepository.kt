/*
 * Keeps browser visit history as one JSON string in a Preferences DataStore, with an in-memory
 * copy and a grouped view published through groups. recordVisit, removeHistoryItem, fetchHistory
 * and clearAndLoad each take the mutex. The changing calls then load the list through
 * readStoredHistory, which fills the cache from the store on first use. They edit a copy, publish
 * it to the cache and state flows, regroup it and write it back through saveHistory. recordVisit
 * keeps at most 100 entries, newest first.
 */
package app.core

import android.content.Context

import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.stringPreferencesKey
import androidx.datastore.preferences.preferencesDataStore
import com.nornerix.app.browser.model.HistoryGroup
import com.nornerix.app.browser.model.HistoryItem
import com.nornerix.app.browser.model.URLHelper
import com.segaiteam.sync.R
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.sync.Mutex
import kotlinx.serialization.builtins.ListSerializer

import java.util.ArrayList
import java.util.Calendar

class HistoryRepository(private val context: Context) {
    /**
     * Mirrors the list last read from the cache, decoded from the store, or changed by a caller.
     */
    private val historyState = MutableStateFlow(emptyList<HistoryItem>())
    private val groupsState = MutableStateFlow(emptyList<HistoryGroup>())
    val groups = groupsState.asStateFlow()
    /**
     * Null means the store has not been read yet, or saveHistory dropped the cache after a failed
     * read. Once set, reads come from here and do not touch the DataStore.
     */
    private var cachedHistory: ArrayList<HistoryItem>? = null
    private var loadFailed = false
    /**
     * Kotlin's Mutex is not reentrant. Only the public entry points lock it, so the private
     * helpers they call must not lock it again.
     */
    private val mutex = Mutex()
    private val json by lazy(ValueFactoryLambda(18))
    private val Context.dataStore by preferencesDataStore(name = "browser_history_store")

    suspend fun recordVisit(title: String, url: String) {
        mutex.lock()
        try {
            // Skip about:, data:, javascript: and blob: URLs
            if (url.isEmpty() ||
                url.startsWith("about:") ||
                url.startsWith("data:") ||
                url.startsWith("javascript:") ||
                url.startsWith("blob:")
            ) {
                // Returning inside try still runs the finally block, so the mutex is released.
                return
            }

            // Get current list
            val oldList = ArrayList(readStoredHistory())
            // normalized is used only to find older entries for the same page; the new entry keeps
            // url as given.
            val normalized = URLHelper.normalize(url)

            // Remove entries matched against the normalized URL
            oldList.removeAll(UrlPredicateLambda(normalized, 5))

            val resolvedTitle = if (title.isEmpty()) URLHelper.extractDomain(url) ?: url else title
            // Index 0 keeps the list newest first, and the cap below relies on that to drop the
            // oldest entries.
            oldList.add(0, HistoryItem(url = url, title = resolvedTitle))

            // For example, 100 stored entries with no match plus the new one make 101. subList(0,
            // 100) keeps the newest 100 and drops the last, oldest one, and the copy detaches the
            // result from oldList.
            val capped = if (oldList.size > 100) {
                ArrayList(oldList.subList(0, 100))
            } else {
                oldList
            }

            cachedHistory = capped
            historyState.value = capped
            rebuildGroups()
            // saveHistory runs after the cache is set. If loadFailed is true, it clears the cache
            // again, so the next call re-reads the store.
            saveHistory(capped)
        } finally {
            mutex.unlock()
        }
    }

    suspend fun clearAndLoad() {
        mutex.lock()
        try {
            cachedHistory = ArrayList()
            loadFailed = false
            historyState.value = emptyList()
            groupsState.value = emptyList()
            // clear() removes every key in this DataStore file, not only HISTORY_KEY. Because
            // cachedHistory becomes an empty list rather than null, later reads do not go back to
            // the store.
            context.dataStore.edit { preferences ->
                preferences.clear()
            }
        } finally {
            mutex.unlock()
        }
    }

    suspend fun fetchHistory(): List<HistoryItem> {
        mutex.lock()
        try {
            return readStoredHistory()
        } finally {
            mutex.unlock()
        }
    }

    /**
     * Callers must already hold the mutex. An absent or empty stored string returns an empty list
     * without setting the cache, so each later call reads the store again until something is
     * saved.
     */
    private suspend fun readStoredHistory(): List<HistoryItem> {
        val cached = cachedHistory
        if (cached != null) {
            historyState.value = cached
            return cached
        }
        return try {
            val raw = context.dataStore.data.map { preferences -> preferences[HISTORY_KEY] }.first()
            loadFailed = false
            if (raw.isNullOrEmpty()) {
                emptyList()
            } else {
                val list = ArrayList(
                    json.decodeFromString(
                        ListSerializer(HistoryItem.serializer()),
                        raw
                    )
                )
                cachedHistory = list
                historyState.value = list
                rebuildGroups()
                list
            }
        } catch (e: Exception) {
            // A decode failure reads as empty history; the next write does not save it over the
            // stored value.
            loadFailed = true
            emptyList()
        }
    }

    suspend fun removeHistoryItem(itemId: String) {
        mutex.lock()
        try {
            val oldList = ArrayList(readStoredHistory())
            // This removes the entries whose id is itemId and persists what remains.
            oldList.removeAll(UrlPredicateLambda(itemId, 4))
            cachedHistory = oldList
            historyState.value = oldList
            rebuildGroups()
            saveHistory(oldList)
        } finally {
            mutex.unlock()
        }
    }

    /**
     * This does not lock the mutex itself; the methods here that call it already hold it.
     */
    suspend fun saveHistory(list: ArrayList<HistoryItem>) {
        // A list built after a failed read is not written; the cache is dropped so the next call
        // reads the store again.
        if (loadFailed) {
            cachedHistory = null
            return
        }
        try {
            // Store back the persistent list
            val serialized = json.encodeToString(
                ListSerializer(HistoryItem.serializer()),
                list
            )
            context.dataStore.edit { androidTagData ->
                androidTagData[HISTORY_KEY] = serialized
            }
        } catch (e: Exception) {
            // Persisting is best effort
        }
    }

    /**
     * Entries are matched by their local midnight, so visits at 00:01 and 23:59 yesterday both
     * land in yesterday. Anything else, including a visitedAt later than today, goes to earlier.
     * Empty buckets are left out, groups stay in today, yesterday, earlier order, and items keep
     * the list's newest-first order.
     */
    private fun rebuildGroups() {
        val raw = cachedHistory ?: return
        val calendar = Calendar.getInstance()
        val today = HistoryRepository.startOfDay(calendar.timeInMillis)
        // Steps back one day across month and year boundaries. yesterday is then yesterday's
        // local midnight.
        calendar.add(Calendar.DAY_OF_YEAR, -1)
        val yesterday = HistoryRepository.startOfDay(calendar.timeInMillis)

        val todayItems = ArrayList<HistoryItem>()
        val earlierItems = ArrayList<HistoryItem>()
        val yesterdayItems = ArrayList<HistoryItem>()

        // Bucket entries into today, yesterday and earlier by the day of the visit
        for (entry in raw) {
            val entryDay = HistoryRepository.startOfDay(entry.visitedAt)
            when (entryDay) {
                today -> {
                    todayItems.add(entry)
                }
                yesterday -> {
                    yesterdayItems.add(entry)
                }
                else -> {
                    earlierItems.add(entry)
                }
            }
        }

        val output = ArrayList<HistoryGroup>()
        if (todayItems.isNotEmpty()) {
            output.add(HistoryGroup("today", context.getString(R.string.web_today), todayItems))
        }
        if (yesterdayItems.isNotEmpty()) {
            output.add(HistoryGroup("yesterday", context.getString(R.string.web_yesterday), yesterdayItems))
        }
        if (earlierItems.isNotEmpty()) {
            output.add(HistoryGroup("earlier", context.getString(R.string.web_earlier), earlierItems))
        }
        groupsState.value = output
    }

    companion object {
        @JvmField
        @Volatile
        var instance: HistoryRepository? = null

        private val HISTORY_KEY = stringPreferencesKey("browser_history")

        @JvmStatic
        fun startOfDay(time: Long): Long {
            val calendar = Calendar.getInstance()
            calendar.timeInMillis = time
            calendar[Calendar.HOUR_OF_DAY] = 0
            calendar[Calendar.MINUTE] = 0
            calendar[Calendar.SECOND] = 0
            calendar[Calendar.MILLISECOND] = 0
            return calendar.timeInMillis
        }
    }
}
