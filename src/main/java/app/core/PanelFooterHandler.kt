package app.core

import android.widget.Toast
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

/**
 * One action of several kinds, each with its own target and argument:
 * - 15: leaving MainActivity's room access screen: the check is cancelled and the home shows
 *   (target the RoomAccessViewModel, arg the screen holder);
 * - 18: a room card tapped: the room is passed to the select callback (target the callback, arg
 *   the room);
 * - 24: bookmarks the page on screen (its title, or its address when it has none) and shows the
 *   message once it is added; a page already bookmarked is left as it is (target the
 *   BrowserViewModel, arg the message).
 */
class PanelFooterHandler(
    private val target: Any?,
    private val kind: Int,
    private val arg: Any?,
) : () -> Unit {
    @Suppress("UNCHECKED_CAST")
    override fun invoke() {
        when (kind) {
            15 -> {
                (target as RoomAccessViewModel).cancel()
                (arg as MutableState).setValue(LoadingScreen)
            }
            18 -> (target as (Any?) -> Any?).invoke(arg)
            24 -> {
                val vm = target as BrowserViewModel
                val message = arg as String
                vm.viewModelScope.launch {
                    val url = vm.pageUrlState.value as String
                    if (vm.bookmarkStore.addBookmark(vm.titleState.value as String, url)) {
                        Toast.makeText(vm.context, message, Toast.LENGTH_SHORT).show()
                    }
                }
            }
            else -> throw IllegalStateException("Unknown PanelFooterHandler kind $kind")
        }
    }
}
