package app.core

import kotlin.coroutines.Continuation
import kotlinx.coroutines.delay

/**
 * Launched-effect bodies, by kind (the first argument; the third is what the body captured).
 * Kind 2 is the account sheet's effect (BottomSheetHost): when the sheet enters composition it
 * loads the user's sessions, as ApiClient's other account requests do (loading flag, error in
 * the auth state). Kind 18: the banner of the app log (captured: the collected
 * log state). A message stays up for BANNER_MILLIS, then the log is cleared if it still holds that
 * message, so the banner slides out; a newer message restarts the effect and gets its own time.
 */
class EffectLambda(private val kind: Int, completion: Continuation<*>?, private val captured: Any?) : Function2<Any?, Any?, Any?> {

    @Suppress("UNCHECKED_CAST")
    override fun invoke(scope: Any?, completion: Any?): Any? {
        val body: suspend () -> Any? = { run() }
        return (body as Function1<Continuation<Any?>, Any?>).invoke(completion as Continuation<Any?>)
    }

    private suspend fun run(): Any? {
        when (kind) {
            2 -> {
                ApiClient.runAuthRequest { ApiClient.listSessions() }
                return Unit
            }
            18 -> {
                val message = (captured as StateValue).value as BannerMessage? ?: return Unit
                delay(BANNER_MILLIS)
                AppLog.logFlow.compareAndSet(message, null)
                return Unit
            }
            else -> throw IllegalStateException("Unknown EffectLambda kind $kind")
        }
    }

    companion object {
        /** How long a banner message stays up. */
        const val BANNER_MILLIS = 3_000L
    }
}
