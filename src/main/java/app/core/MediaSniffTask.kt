package app.core

import com.nornerix.app.browser.model.HLSStreamMessage
import com.nornerix.app.browser.model.MediaType
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/**
 * A media request that VideoWebViewClient saw go out, handed to the view model on its scope as a
 * detected stream. The page it came from is the request's Referer, or the current page without
 * one; the user agent is the one the browser sends.
 */
class MediaSniffTask(
    private val viewModel: BrowserViewModel,
    private val referer: String?,
    private val url: String,
    private val type: MediaType,
    @Suppress("UNUSED_PARAMETER") continuation: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val pageUrl = referer ?: (viewModel.pageUrlState.value as String)
        viewModel.addDetectedStream(
            HLSStreamMessage(
                url = url,
                mediaType = type,
                type = type.name,
                pageURL = pageUrl,
                userAgent = viewModel.userAgent,
            )
        )
    }
}
