package app.core

import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/**
 * Started with the browser's view model: kind 0 loads the stored bookmarks, kind 1 the stored
 * history, each into the flows the screen reads.
 */
class BrowserTask(
    private val viewModel: BrowserViewModel,
    @Suppress("UNUSED_PARAMETER") continuation: Continuation<*>?,
    private val kind: Int,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        when (kind) {
            0 -> viewModel.bookmarkStore.loadBookmarks()
            else -> viewModel.historyRepository.fetchHistory()
        }
    }
}
