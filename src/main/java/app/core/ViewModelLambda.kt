package app.core

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

/**
 * The bookmark sheet's two-argument actions: move a bookmark (0, from and to), edit one (1, id and
 * text). Kinds 2 and 3 are composable dialog buttons (composer, changed): Close of the
 * detected-videos dialog (2) and OK of the error dialog (3).
 */
class ViewModelLambda(private val viewModel: BrowserViewModel, private val kind: Int) : (Any?, Any?) -> Unit {
    override fun invoke(first: Any?, second: Any?) {
        val vm = viewModel
        when (kind) {
            0 -> vm.viewModelScope.launch { vm.bookmarkStore.moveBookmark(first as Int, second as Int) }
            1 -> vm.viewModelScope.launch { vm.bookmarkStore.updateBookmarkUrl(first as String, second as String) }
            2 -> BrowserBars.button("Close", true, ViewModelAction(vm, 4), first as ComposerState)
            3 -> BrowserBars.button("OK", true, ViewModelAction(vm, 6), first as ComposerState)
            else -> throw IllegalStateException("Unknown ViewModelLambda kind $kind")
        }
    }
}
