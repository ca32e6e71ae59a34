package app.core

import kotlinx.coroutines.flow.StateFlow

/**
 * The account as the account screens read it: ApiClient's published auth state, and whether a
 * user is signed in.
 */
object AccountStore {
    @JvmField
    val accountFlow: StateFlow<AuthState> = ApiClient.stateView

    @JvmStatic
    fun isSignedIn(): Boolean = ApiClient.currentUser() != null
}
