package app.core

import android.widget.Toast

/**
 * Switches between the desktop and the mobile site: flips the view model's desktop mode, gives
 * the WebView the matching user agent, reloads the page and says which mode is on.
 */
class PanelToggleHandler(
    private val viewModel: BrowserViewModel,
    private val mobileMessage: String,
    private val desktopMessage: String,
    private val desktopMode: StateValue,
) : () -> Unit {
    override fun invoke() {
        val vm = viewModel
        val desktop = !(desktopMode.value as Boolean)
        vm.useDesktopModeState.value = desktop
        vm.webView?.let { webView ->
            webView.settings.userAgentString = vm.userAgent
            webView.reload()
        }
        Toast.makeText(vm.context, if (desktop) desktopMessage else mobileMessage, Toast.LENGTH_SHORT).show()
    }
}
