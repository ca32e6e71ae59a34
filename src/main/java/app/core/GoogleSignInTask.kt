package app.core

import android.app.Activity
import android.content.Context
import android.util.Base64
import androidx.credentials.CredentialManager
import androidx.credentials.CustomCredential
import androidx.credentials.GetCredentialRequest
import androidx.credentials.exceptions.GetCredentialCancellationException
import com.google.android.libraries.identity.googleid.GetGoogleIdOption
import com.google.android.libraries.identity.googleid.GoogleIdTokenCredential
import java.security.SecureRandom
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope

/**
 * Google sign-in started by GoogleSignInAction: Credential Manager gives a Google ID token for the
 * app's server client id and a fresh nonce, then OAuthSignIn signs in with it (or upgrades the
 * guest account). [accountId] and [signInStamp] are the account and session generation seen at
 * tap time: when either changed meanwhile the token is not used.
 */
internal class GoogleSignInTask(
    private val onError: Function1<String?, Unit>,
    private val context: Context,
    private val activity: Activity,
    private val accountId: String?,
    private val signInStamp: Long,
    private val clientFlow: String?,
    private val onFailure: Function0<Unit>,
    completion: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        try {
            val nonce = Base64.encodeToString(
                ByteArray(16).also { SecureRandom().nextBytes(it) },
                Base64.URL_SAFE or Base64.NO_WRAP or Base64.NO_PADDING,
            )
            val option = GetGoogleIdOption.Builder()
                .setServerClientId(SERVER_CLIENT_ID)
                .setNonce(nonce)
                .setFilterByAuthorizedAccounts(false)
                .build()
            val request = GetCredentialRequest.Builder().addCredentialOption(option).build()
            val credential = CredentialManager.create(context).getCredential(activity, request).credential
            if (credential !is CustomCredential || credential.type != GoogleIdTokenCredential.TYPE_GOOGLE_ID_TOKEN_CREDENTIAL) {
                throw IllegalStateException("unexpected credential type")
            }
            val idToken = GoogleIdTokenCredential.createFrom(credential.data).idToken
            // The user or the session changed while the account picker was open.
            if (ApiClient.generation != signInStamp || ApiClient.currentUser()?.id != accountId) return
            var failure: String? = null
            ApiClient.runAuthRequest {
                OAuthSignIn(accountId ?: "", idToken, nonce).run()
            }
            failure = ApiClient.stateView.value.error
            if (failure != null) {
                onError(failure)
                onFailure()
            }
        } catch (cancelled: GetCredentialCancellationException) {
            onFailure()
        } catch (cancelled: CancellationException) {
            throw cancelled
        } catch (error: Exception) {
            onError(error.message ?: error.toString())
            onFailure()
        }
    }

    companion object {
        const val SERVER_CLIENT_ID = "YOUR_GOOGLE_CLIENT_ID.apps.googleusercontent.com"
    }
}
