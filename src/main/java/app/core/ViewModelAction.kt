package app.core

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

/**
 * The browser screen's no-argument actions on its view model; kind picks the action. The screen's
 * panels are flags of the view model: bookmarks (isDownloadingState), history (isPlayingState),
 * the detected-videos dialog (isSavingState), the error dialog (hasErrorState, message in
 * lastMessageState) and the player (isFullscreenState).
 */
class ViewModelAction(private val viewModel: BrowserViewModel, private val kind: Int) : () -> Unit {
    override fun invoke() {
        val vm = viewModel
        when (kind) {
            // Back, from the system back gesture (0) or the bottom bar (10); forward (11).
            0, 10 -> {
                vm.webView?.goBack()
                vm.updateNavigationState()
            }
            11 -> {
                vm.webView?.goForward()
                vm.updateNavigationState()
            }
            1 -> vm.isSavingState.value = true
            2 -> vm.isPlayingState.value = false
            3 -> vm.viewModelScope.launch { vm.historyRepository.clearAndLoad() }
            4 -> vm.isSavingState.value = false
            5 -> vm.isPlayingState.value = true
            6 -> {
                vm.hasErrorState.value = false
                vm.lastMessageState.value = null
            }
            7 -> vm.webView?.reload()
            8 -> {
                vm.webView?.stopLoading()
                vm.loadingState.value = false
            }
            9 -> vm.loadUrl(vm.config.defaultUrl)
            12 -> vm.isDownloadingState.value = true
            15 -> vm.isFullscreenState.value = false
            16 -> vm.isDownloadingState.value = false
            else -> throw IllegalStateException("Unknown ViewModelAction kind $kind")
        }
    }
}
