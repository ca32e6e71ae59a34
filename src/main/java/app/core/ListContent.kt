package app.core

import com.nornerix.app.browser.model.DetectedVideo
import com.nornerix.app.browser.model.MediaType

/**
 * A dialog's list slot (composer, changed). Kind 18: the videos the page reported ([items], the
 * view model's detected videos); tapping one closes the dialog and plays it, as a play request
 * from the page does (VideoMessageHandler): its address, page, title, type and user agent go to
 * the player's states.
 */
class ListContent(private val items: StateValue, private val kind: Int, private val target: Any?) : (Any?, Any?) -> Any? {
    override fun invoke(composerObj: Any?, changed: Any?): Any? {
        val composer = composerObj as ComposerState
        when (kind) {
            18 -> {
                val vm = target as BrowserViewModel
                ViewNodes.layout(composer, AxisPolicy.column(null, null), null) { c, _ ->
                    for (video in items.getValue() as List<*>) {
                        video as DetectedVideo
                        c.startMovableGroup(-1261, video.id)
                        BrowserBars.button(video.displayTitle, true, {
                            vm.isSavingState.value = false
                            vm.selectedVideoState.value = video.url
                            vm.selectedQualityState.value = if (video.pageURL.isEmpty()) vm.pageUrlState.value else video.pageURL
                            vm.errorMessageState.value = if (video.title.isEmpty()) vm.titleState.value else video.title
                            vm.mediaTypeState.value = video.mediaType
                            vm.isMutedState.value = video.mediaType == MediaType.hls
                            vm.downloadProgressState.value = video.userAgent
                            vm.isFullscreenState.value = true
                        }, c)
                        c.endMovableGroup()
                    }
                    Unit
                }
            }
            else -> throw IllegalStateException("Unknown ListContent kind $kind")
        }
        return Unit
    }
}
