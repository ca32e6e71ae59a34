// Stand-in for androidx.credentials' Credential Manager (served only from Google's repository),
// with the members the app calls. It answers as a device with no Google account does: a request
// for a Google ID token ends in NoCredentialException, unless a test's own call has put an
// account on the device (googleAccount), which then issues the token.
package androidx.credentials

import android.content.Context
import android.os.Bundle
import androidx.credentials.exceptions.NoCredentialException
import com.google.android.libraries.identity.googleid.GetGoogleIdOption
import com.google.android.libraries.identity.googleid.GoogleIdTokenCredential

open class CredentialOption(val type: String)

class GetCredentialRequest private constructor(val credentialOptions: List<CredentialOption>) {
    class Builder {
        private val options = mutableListOf<CredentialOption>()

        fun addCredentialOption(option: CredentialOption) = apply { options += option }

        fun build() = GetCredentialRequest(options.toList())
    }
}

open class Credential(val type: String, val data: Bundle)

class CustomCredential(type: String, data: Bundle) : Credential(type, data)

class GetCredentialResponse(val credential: Credential)

/** Where a credential provider answers a request: its response, or the failure. */
interface CredentialManagerCallback<R, E> {
    fun onResult(result: R)

    fun onError(e: E)
}

class CredentialManager private constructor(private val context: Context) {

    suspend fun getCredential(context: Context, request: GetCredentialRequest): GetCredentialResponse {
        val issuer = googleAccount
        for (option in request.credentialOptions) {
            if (option is GetGoogleIdOption && issuer != null) {
                val token = issuer(option.serverClientId, option.nonce)
                val data = Bundle().apply { putString(GoogleIdTokenCredential.BUNDLE_KEY_ID_TOKEN, token) }
                return GetCredentialResponse(CustomCredential(GoogleIdTokenCredential.TYPE_GOOGLE_ID_TOKEN_CREDENTIAL, data))
            }
        }
        throw NoCredentialException("No credentials available")
    }

    companion object {
        /** The Google account on the device: issues an ID token for (server client id, nonce). */
        @JvmStatic
        @Volatile
        var googleAccount: ((String, String?) -> String)? = null

        @JvmStatic
        fun create(context: Context) = CredentialManager(context)
    }
}
