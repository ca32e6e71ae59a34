package app.core

import android.net.Uri
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * The sign-in page's callback (nornerix://auth) handed to the account in [scope]: kind 2 for the
 * pass sign-in sheet (its PassAuthParams), kind 3 for the room access check (its RoomAccessInfo).
 * A request that is no longer the one shown is left alone; onError gets null once the callback
 * is taken (the account state carries a refusal's error).
 */
class BoundHandler(private val target: Any, private val kind: Int, private val request: Any?) : (Any?, Any?, Any?) -> Any? {
    override fun invoke(scope: Any?, uri: Any?, onError: Any?): Any? {
        @Suppress("UNCHECKED_CAST")
        val reportError = onError as (String?) -> Unit
        return (scope as CoroutineScope).launch {
            val handled = ApiClient.handleOAuthCallback(uri as Uri)
            if (handled) reportError(null)
            when (kind) {
                2 -> {
                    val viewModel = target as PassAuthViewModel
                    if (handled && viewModel.authParams.value === request) viewModel.finishAuth()
                }
                3 -> {
                    val viewModel = target as RoomAccessViewModel
                    if (viewModel.info.value === request) viewModel.refresh()
                }
                else -> throw IllegalStateException("Unknown BoundHandler kind $kind")
            }
        }
    }
}
