/*
 * Mirrors a persisted app-lock on/off flag from a preferences DataStore into in-memory state
 * flows. One collector is launched by startCollecting and then kept running; refreshLockState and
 * setLockEnabled also set the flag directly and make sure that collector is running. Whenever the
 * flag is off, unlockRequestState is forced to true and lockResultState to false.
 */
package app.core

import android.content.Context
import androidx.datastore.preferences.core.MutablePreferences
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.preferencesDataStore
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

object AppLockManager {
    @JvmField
    val instance = this

    /**
     * The delegate yields one DataStore named app_lock_settings shared through every Context it is
     * read from; stateKey is the only key this object reads or writes.
     */
    private val Context.appLockDataStore by preferencesDataStore("app_lock_settings")
    @JvmField
    val stateKey = booleanPreferencesKey("app_lock_enabled")

    /**
     * SupervisorJob keeps a failed child from cancelling the scope, and Main.immediate writes the
     * flows on the main thread without redispatching when already there.
     */
    private val lockScope = CoroutineScope(SupervisorJob() + Dispatchers.Main.immediate)
    /**
     * Becomes non-null on the first startCollecting call; later calls return early, so at most one
     * collector is launched.
     */
    private var initJob: Job? = null

    @JvmField
    val lockEnabledState: MutableStateFlow<Boolean> = MutableStateFlow(false)
    @JvmField
    val unlockRequestState: MutableStateFlow<Boolean> = MutableStateFlow(true)
    @JvmField
    val lockResultState: MutableStateFlow<Boolean> = MutableStateFlow(false)
    @JvmField
    val readOnlyLockState: StateFlow<Boolean> = lockResultState.asStateFlow()

    @JvmStatic
    fun startCollecting(context: Context) {
        if (initJob != null) {
            return
        }
        val appContext = context.applicationContext
        initJob = lockScope.launch {
            appContext.appLockDataStore.data
                .map { preferences ->
                    preferences[stateKey] ?: false
                }
                .collect { enabled ->
                    lockEnabledState.value = enabled
                    // Turning the lock off clears any pending result and re-arms the unlock
                    // request.
                    if (!enabled) {
                        unlockRequestState.value = true
                        lockResultState.value = false
                    }
                }
        }
    }

    suspend fun refreshLockState(context: Context) {
        val appContext = context.applicationContext
        // One-shot read of the current value, off the main thread.
        val enabled = withContext(Dispatchers.IO) {
            appContext.appLockDataStore.data
                .map { preferences -> preferences[stateKey] ?: false }
                .first()
        }
        lockEnabledState.value = enabled
        startCollecting(appContext)
    }

    suspend fun setLockEnabled(context: Context, enabled: Boolean) {
        startCollecting(context)
        // Flows are updated only after edit returns, so a failing write throws before any state
        // changes.
        context.appLockDataStore.edit(ReadyStateCollector(enabled, null) as suspend (MutablePreferences) -> Unit)
        lockEnabledState.value = enabled
        if (!enabled) {
            unlockRequestState.value = true
            lockResultState.value = false
        }
    }
}
