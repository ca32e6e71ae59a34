package app.core

class ConnectionTask(
    private val kind: Int,
    private val viewModel: BrowserViewModel,
    private val itemId: String,
) {
    suspend fun run() {
        // Only kind 0 removes the bookmark; every other value calls removeHistoryItem.
        when (kind) {
            0 -> viewModel.bookmarkStore.removeBookmark(itemId)
            else -> viewModel.historyRepository.removeHistoryItem(itemId)
        }
    }
}
