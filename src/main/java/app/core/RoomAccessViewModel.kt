package app.core

import androidx.lifecycle.ViewModel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

/** What a room access check is for. */
enum class RoomAccessType { ROOM_ACCESS }

/**
 * A pending room access check: the room user id the access is made for, the email it must be
 * confirmed with, whether a session existed when it was asked, and whether the user owns the room.
 * Each ask is its own value (no value equality), so asking again is a change.
 */
class RoomAccessInfo @JvmOverloads constructor(
    @JvmField val userId: String,
    @JvmField val type: RoomAccessType,
    @JvmField val email: String?,
    @JvmField val hasSession: Boolean,
    @JvmField val isOwner: Boolean,
    // The sign-in page the access sheet shows, and whether it shows the account's error.
    @JvmField val providerUrl: String? = null,
    @JvmField val showAuthError: Boolean = false,
)

/**
 * MainActivity's room access check (view model key "room-access-auth"): the rooms page asks for
 * an identity before a user without a usable account enters rooms; the access sheet shows the
 * check, and the auth state decides it (SuspendTask 8).
 */
class RoomAccessViewModel : ViewModel() {
    private val _info = MutableStateFlow<RoomAccessInfo?>(null)

    /** The pending check, or null when none is asked. */
    @JvmField
    val info: StateFlow<RoomAccessInfo?> = _info.asStateFlow()

    private val _providerActive = MutableStateFlow(false)

    /** True while an outside sign-in (a provider's page or sheet) runs for the check. */
    @JvmField
    val providerActive: StateFlow<Boolean> = _providerActive.asStateFlow()

    fun submitAccess(access: RoomAccessInfo) {
        _info.value = access
    }

    /** Asks again: the same check is published anew, so whoever decides it runs once more. */
    fun retryIdentity() {
        val current = _info.value ?: return
        _info.value = RoomAccessInfo(current.userId, current.type, current.email, current.hasSession, current.isOwner, current.providerUrl, current.showAuthError)
    }

    /** The auth state moved on (session invalid or check complete): the check is made again. */
    fun refresh() {
        retryIdentity()
    }

    fun providerStarted() {
        _providerActive.value = true
    }

    fun providerFinished() {
        _providerActive.value = false
    }

    /** The user left the access sheet: no check is pending any more. */
    fun cancel() {
        _providerActive.value = false
        _info.value = null
    }

    /** The screen or page changed away from the access sheet: a pending check is dropped. */
    fun reload() {
        cancel()
    }
}
