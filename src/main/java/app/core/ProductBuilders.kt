package app.core

import kotlinx.coroutines.CoroutineScope

/**
 * Beside MainActivity's screens: the saver of its screen holders (a screen to its saved text and
 * back, see ScreenState.saved and restore), and the entitlement refresh its main content runs.
 */
object ProductBuilders {
    @JvmField
    val instance: Saver = object : Saver {
        override fun save(value: Any?): Any? = (value as ScreenState).saved()

        override fun restore(saved: Any?): Any? = ScreenState.restore(saved as String)
    }

    /**
     * Refreshes the cached entitlement of the signed-in user when the main content first shows and
     * whenever the signed-in user changes.
     */
    @JvmStatic
    fun updateCache(changed: Int, composer: ComposerState) {
        composer.startReplaceGroup(1905216383)
        val userId = ApiClient.currentUser()?.id
        val block: suspend CoroutineScope.() -> Unit = {
            if (userId != null) {
                EntitlementManager.requestEntitlements(false)
            }
        }
        DeviceUiKt.launchedEffectOneKey(composer, block as (Any?, Any?) -> Any?, userId)
        composer.endReplaceGroup(false)
    }
}
