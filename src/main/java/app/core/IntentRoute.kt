package app.core

import android.net.Uri
import com.nornerix.app.MainActivity
import kotlinx.coroutines.CoroutineScope

/**
 * MainActivity's content (kind 0): the route the activity was launched on, with the launch URI
 * (or null). The auth client reads its stored session as the route first composes, which makes
 * the auth state ready (until then ScreenContent shows a progress indicator); the screens follow.
 * The link itself is handed on by DeepLinkHandler, which reads it from the activity's intent.
 */
class IntentRoute(
    @JvmField val activity: MainActivity,
    @JvmField val uri: Uri?,
    @JvmField val kind: Int,
) : (ComposerState, Int) -> Unit {
    override fun invoke(composer: ComposerState, changed: Int) {
        val context = activity.applicationContext
        val initialize: suspend CoroutineScope.() -> Unit = { ApiClient.initialize(context) }
        DeviceUiKt.launchedEffectOneKey(composer, initialize as (Any?, Any?) -> Any?, activity)
        activity.ScreenContent(0, composer)
    }
}
