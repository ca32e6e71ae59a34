package app.core

import java.util.concurrent.atomic.AtomicBoolean

/**
 * Stand-in for androidx datastore's MutablePreferences (renamed internal): entries over a map, and
 * a frozen flag in [state] that edits set when they finish.
 */
class FunscriptHolder(private val map: MutableMap<Any?, Any?>, startFrozen: Boolean) {
    @JvmField
    val state = StateBox(6).also { (it.value as AtomicBoolean).set(startFrozen) }

    fun entries(): Map<Any?, Any?> = map
}
