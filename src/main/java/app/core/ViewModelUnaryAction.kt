package app.core

import androidx.lifecycle.viewModelScope
import com.nornerix.app.browser.model.BookmarkItem
import com.nornerix.app.browser.model.HistoryItem
import kotlinx.coroutines.launch

/**
 * The browser screen's one-argument actions: open a history entry (0) or a bookmark (3), which
 * closes its sheet; delete a history entry (1) or a bookmark (4) by id; load what was typed in the
 * address bar (2).
 */
class ViewModelUnaryAction(private val viewModel: BrowserViewModel, private val kind: Int) : (Any?) -> Unit {
    override fun invoke(arg: Any?) {
        val vm = viewModel
        when (kind) {
            0 -> {
                vm.isPlayingState.value = false
                vm.loadUrl((arg as HistoryItem).url)
            }
            1 -> vm.viewModelScope.launch { ConnectionTask(1, vm, arg as String).run() }
            2 -> vm.loadUrl(arg as String)
            3 -> {
                vm.isDownloadingState.value = false
                vm.loadUrl((arg as BookmarkItem).url)
            }
            4 -> vm.viewModelScope.launch { ConnectionTask(0, vm, arg as String).run() }
            else -> throw IllegalStateException("Unknown ViewModelUnaryAction kind $kind")
        }
    }
}
