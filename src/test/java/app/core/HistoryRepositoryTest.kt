/*
 * Exercises HistoryRepository in the Robolectric application: recording visits, reading them back
 * newest first, the day groups built from them, removal, clearing, the size cap and merging of
 * repeat addresses. setUp makes a fresh repository for each test. The tests read groups only after
 * fetchHistory or clearAndLoad.
 */
package app.core

import com.nornerix.app.browser.model.HistoryItem
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.util.Calendar

@RunWith(RobolectricTestRunner::class)
class HistoryRepositoryTest {
    private lateinit var repository: HistoryRepository

    @Before
    fun setUp() {
        repository = HistoryRepository(RuntimeEnvironment.getApplication())
    }

    @Test
    fun recordGroupDeleteAndClear() = runBlocking {
        repository.recordVisit("One", "https://one.example/a")
        repository.recordVisit("", "https://www.two.example/")
        repository.recordVisit("about", "about:blank")

        val items = repository.fetchHistory()
        // Newest first; an empty title becomes the domain; about: pages are not recorded.
        assertEquals(listOf("two.example", "One"), items.map { it.title })
        val groups = repository.groups.value
        // Both remaining entries fall on today, so there is one group, "today", holding both of
        // them.
        assertEquals(listOf("today"), groups.map { it.id })
        assertEquals(2, groups[0].items.size)

        // items[1] is the older "One", because the list is newest first.
        repository.removeHistoryItem(items[1].id)
        assertEquals(listOf("two.example"), repository.fetchHistory().map { it.title })

        repository.clearAndLoad()
        assertTrue(repository.fetchHistory().isEmpty())
        assertTrue(repository.groups.value.isEmpty())
    }

    @Test
    fun revisitMovesAnAddressToTheTop() = runBlocking {
        repository.recordVisit("Old", "http://www.example.com/")
        repository.recordVisit("Other", "https://other.example/")
        repository.recordVisit("New", "https://example.com")
        assertEquals(listOf("New", "Other"), repository.fetchHistory().map { it.title })
    }

    @Test
    fun historyIsCappedAtAHundred() = runBlocking {
        // 101 visits against a cap of 100: the oldest, "Page 1", drops out, so the list runs from
        // "Page 101" down to "Page 2".
        for (i in 1..101) {
            repository.recordVisit("Page $i", "https://example.com/page$i")
        }
        val items = repository.fetchHistory()
        assertEquals(100, items.size)
        assertEquals("Page 101", items.first().title)
        assertEquals("Page 2", items.last().title)
    }

    @Test
    fun groupsByCalendarDay() = runBlocking {
        val midnight = HistoryRepository.startOfDay(System.currentTimeMillis())
        // One minute before today's local midnight falls late on the previous day.
        val yesterdayLate = midnight - 60_000L
        // Stepping back one calendar day with Calendar, rather than taking off 24 hours, keeps the
        // boundary right on days when daylight saving time changes.
        val cal = Calendar.getInstance().apply { timeInMillis = midnight; add(Calendar.DAY_OF_YEAR, -1) }
        // One minute before yesterday's midnight falls two days back, in "earlier".
        val twoDaysAgoLate = cal.timeInMillis - 60_000L
        // Entries of earlier days are read back from the store, as at the next start.
        val stored = arrayListOf(
            HistoryItem(title = "Now", url = "https://a.example/", visitedAt = midnight + 1),
            HistoryItem(title = "Late yesterday", url = "https://b.example/", visitedAt = yesterdayLate),
            HistoryItem(title = "Older", url = "https://c.example/", visitedAt = twoDaysAgoLate),
        )
        // The entries are saved straight to the store and then fetched, so the groups are built
        // from what was stored.
        repository.saveHistory(stored)
        repository.fetchHistory()
        val groups = repository.groups.value
        assertEquals(listOf("today", "yesterday", "earlier"), groups.map { it.id })
        assertEquals(listOf("Today", "Yesterday", "Earlier"), groups.map { it.title })
        // The "yesterday" group holds only the entry one minute before midnight, not the one two
        // days back.
        assertEquals(listOf("Late yesterday"), groups[1].items.map { it.title })
    }
}
