package app.core

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch

/** The start screens' actions that wait on the backend, run in the activity's lifecycle scope. */
object StartActions {
    /** Signs in with a new guest account; once a session is held, the screen is done. */
    @JvmStatic
    fun signInAsGuest(owner: LifecycleOwner, onDone: () -> Unit) {
        owner.lifecycleScope.launch {
            ApiClient.signInAnonymously()
            if (ApiClient.stateView.value.session != null) onDone()
        }
    }

    /**
     * Upgrades the signed-in guest account to the email and password (the backend then sends a
     * one-time code); once that is sent, the screen is done.
     */
    @JvmStatic
    fun upgrade(owner: LifecycleOwner, email: String, password: String, onDone: () -> Unit) {
        owner.lifecycleScope.launch {
            if (ApiClient.sendOtpCode(email, password, null)) onDone()
        }
    }
}
