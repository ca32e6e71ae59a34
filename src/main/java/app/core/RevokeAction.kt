package app.core

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/** The session row's end-session button: revokes [session] on the server, in [scope]. */
class RevokeAction(
    private val scope: CoroutineScope,
    private val kind: Int,
    private val session: SessionInfo,
) : Function0<Unit> {
    override fun invoke() {
        scope.launch { ApiClient.revokeSession(session) }
    }
}
