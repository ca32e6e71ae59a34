package app.core

import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/** Kind 1: records a finished page load (its title and address) in the browsing history. */
class PageTitleFetchTask(
    private val viewModel: BrowserViewModel,
    private val title: String,
    private val url: String,
    @Suppress("UNUSED_PARAMETER") continuation: Continuation<*>?,
    private val kind: Int,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        when (kind) {
            1 -> viewModel.historyRepository.recordVisit(title, url)
            else -> throw IllegalStateException("Unknown PageTitleFetchTask kind $kind")
        }
    }
}
