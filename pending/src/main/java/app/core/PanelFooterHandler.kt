package app.core

import android.widget.Toast
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

/**
 * Kind 24: bookmarks the page on screen (its title, or its address when it has none) and shows
 * message once it is added; a page already bookmarked is left as it is.
 */
class PanelFooterHandler(
    private val viewModel: BrowserViewModel,
    private val kind: Int,
    private val message: String,
) : () -> Unit {
    override fun invoke() {
        val vm = viewModel
        when (kind) {
            24 -> vm.viewModelScope.launch {
                val url = vm.pageUrlState.value as String
                if (vm.bookmarkStore.addBookmark(vm.titleState.value as String, url)) {
                    Toast.makeText(vm.context, message, Toast.LENGTH_SHORT).show()
                }
            }
            else -> throw IllegalStateException("Unknown PanelFooterHandler kind $kind")
        }
    }
}
