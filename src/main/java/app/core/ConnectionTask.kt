package app.core

class ConnectionTask(
    private val kind: Int,
    private val service: BrowserViewModel,
    private val roomId: String,
) {
    suspend fun run() {
        // Only kind 0 removes the bookmark; every other value calls searchHistory.
        when (kind) {
            0 -> service.bookmarkStore.removeBookmark(roomId)
            else -> service.historyRepository.searchHistory(roomId)
        }
    }
}
