package app.core

import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/**
 * Launched effects of the account screens, by kind. Kind 3 is the account sheet's effect
 * (BottomSheetHost): when the sheet enters composition it loads the user's sessions, as
 * ApiClient's other account requests do (loading flag, error in the auth state).
 */
class EffectLambda(
    private val arity: Int,
    completion: Continuation<*>?,
    private val kind: Int,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        when (kind) {
            3 -> ApiClient.runAuthRequest { ApiClient.listSessions() }
            else -> throw IllegalStateException("no launched effect of kind $kind")
        }
    }
}
