/*
 * Runs one of four actions chosen by branch, reading its inputs from the two shared states, whose
 * value types depend on the branch. Branches 0 to 2 take a trimmed string from emailState and an
 * untrimmed string from passwordState and pass them to ApiClient or RoomManager. Any other branch
 * expects a Boolean and a RoomState and polls RoomManager. A state holding another type makes its
 * cast throw.
 */
package app.core

import androidx.compose.runtime.MutableState
import com.segaiteam.sync.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

internal class AccountUpgradeTask(
    val emailState: MutableState<*>,
    val passwordState: MutableState<*>,
    val branch: Int
) {

    @Suppress("UNCHECKED_CAST")
    suspend operator fun invoke(scope: CoroutineScope) {
        when (branch) {
            0 -> {
                val email2: String = (emailState.value as String).trim()
                val password: String = passwordState.value as String
                val value: Boolean = ApiClient.sendOtpCode(email2, password, null)
                // Only a true result logs and clears both fields, so on false the entered text
                // stays in place.
                if (value) {
                    AppLog.logFormatted(R.string.account_upgrade_done)
                    (emailState as MutableState<String>).value = ""
                    (passwordState as MutableState<String>).value = ""
                }
            }
            1 -> {
                val email3: String = (emailState.value as String).trim()
                val password2: String = passwordState.value as String
                // A blank value becomes null and then "" below, so "   " is sent as an empty
                // string while other text is passed untrimmed.
                val inviteCode: String? = if (!password2.isBlank()) password2 else null
                RoomManager.join(email3, inviteCode ?: "", true)
            }
            2 -> {
                val email4: String = (emailState.value as String).trim()
                val password3: String = passwordState.value as String
                // Same blank handling as branch 1: whitespace-only input reaches joinWithCode as
                // "".
                val pin: String? = if (!password3.isBlank()) password3 else null
                RoomManager.joinWithCode(email4, pin ?: "")
            }
            else -> {
                // Refresh every 10 seconds while enabled and a user is present
                while ((emailState.value as Boolean) && (passwordState.value as RoomState).user != null) {
                    // Room refresh runs before the moderator refresh on each pass; the condition
                    // is checked again only after the delay, so a change ends the loop up to 10
                    // seconds later.
                    RoomManager.refreshRoomSafely()
                    RoomManager.refreshModerators()
                    delay(10000L)
                }
            }
        }
    }
}
