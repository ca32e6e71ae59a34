package app.core

import android.net.Uri

/**
 * The screen MainActivity shows over its main panels. LoadingScreen is the home: the main panels
 * themselves; every other screen is a detour that leads back to it.
 */
sealed class ScreenState {
    /** The form kept in saved state: a tag, and the screen's text where it has one. */
    abstract fun saved(): String

    companion object {
        @JvmStatic
        fun restore(saved: String): ScreenState {
            val tag = saved.substringBefore(':')
            val text = saved.substringAfter(':', "")
            return when (tag) {
                "redirect" -> RedirectScreen(Uri.parse(text))
                "browser" -> BrowserScreen
                "message" -> MessageScreen(text)
                "settings" -> SettingsScreen
                "permission" -> PermissionScreen
                "purchase" -> PurchaseScreen
                "login" -> LoginScreen
                "signed_in" -> SignedInScreen
                "error" -> ErrorScreen
                "upgrade" -> UpgradeScreen
                else -> LoadingScreen
            }
        }
    }
}

object LoadingScreen : ScreenState() {
    override fun saved() = "loading"
}

/** Shows an image at [uri] (a link the app was opened with), then goes home. */
class RedirectScreen(@JvmField val uri: Uri) : ScreenState() {
    override fun saved() = "redirect:$uri"
    override fun equals(other: Any?) = other is RedirectScreen && other.uri == uri
    override fun hashCode() = uri.hashCode()
}

object BrowserScreen : ScreenState() {
    override fun saved() = "browser"
}

class MessageScreen(@JvmField val message: String) : ScreenState() {
    override fun saved() = "message:$message"
    override fun equals(other: Any?) = other is MessageScreen && other.message == message
    override fun hashCode() = message.hashCode()
}

object SettingsScreen : ScreenState() {
    override fun saved() = "settings"
}

object PermissionScreen : ScreenState() {
    override fun saved() = "permission"
}

object PurchaseScreen : ScreenState() {
    override fun saved() = "purchase"
}

object LoginScreen : ScreenState() {
    override fun saved() = "login"
}

object SignedInScreen : ScreenState() {
    override fun saved() = "signed_in"
}

object ErrorScreen : ScreenState() {
    override fun saved() = "error"
}

object UpgradeScreen : ScreenState() {
    override fun saved() = "upgrade"
}
