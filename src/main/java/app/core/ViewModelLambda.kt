package app.core

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

/** The bookmark sheet's two-argument actions: move a bookmark (0, from and to), edit one (1, id and text). */
class ViewModelLambda(private val viewModel: BrowserViewModel, private val kind: Int) : (Any?, Any?) -> Unit {
    override fun invoke(first: Any?, second: Any?) {
        val vm = viewModel
        when (kind) {
            0 -> vm.viewModelScope.launch { vm.bookmarkStore.moveBookmark(first as Int, second as Int) }
            1 -> vm.viewModelScope.launch { vm.bookmarkStore.updateBookmarkUrl(first as String, second as String) }
            else -> throw IllegalStateException("Unknown ViewModelLambda kind $kind")
        }
    }
}
