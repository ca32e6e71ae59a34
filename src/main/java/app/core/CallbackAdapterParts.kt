package app.core

import android.content.Context
import android.net.Uri
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/**
 * CallbackAdapter mode 6's body (kind 0): the account's devices are synced with its room
 * (DeviceSync.runSync) for the signed-in user and the current session generation; [flag] says
 * whether this phone's devices are shared in a room of the account's own when it has none.
 */
class ContextFlagTask(val context: Context, val flag: Boolean, val completion: Continuation<*>?, val kind: Int) :
    suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        when (kind) {
            0 -> {
                val userId = ApiClient.currentUser()?.id ?: return
                DeviceSync.runSync(context, userId, ApiClient.generation, flag)
            }
            else -> throw IllegalStateException("ContextFlagTask kind $kind")
        }
    }
}

/**
 * CallbackAdapter mode 0's body (kind 2): a link the app was handed (a sign-in page's
 * nornerix://auth redirect, a recovery link) goes to ApiClient, which signs in or holds the
 * recovery, as MainActivity's deep links do.
 */
class ContextUriTask(val context: Context, val uri: Uri, val completion: Continuation<*>?, val kind: Int) :
    suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        when (kind) {
            2 -> ApiClient.handleAuthUri(uri)
            else -> throw IllegalStateException("ContextUriTask kind $kind")
        }
    }
}

/** CallbackAdapter mode 8's update of the receiving device: it now follows [selected], or nothing. */
class DeviceUpdate(private val selected: SyncDevice?, private val kind: Int) : (SyncDevice) -> SyncDevice {
    override fun invoke(device: SyncDevice): SyncDevice = device.copy(hostId = selected?.id)
}
