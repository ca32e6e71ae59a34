/*
 * Exchanges a Google ID token, plus the nonce when it is non-empty, for a session. It uses the
 * upgrade endpoint when ApiClient allows an upgrade and the native OAuth endpoint otherwise. The
 * generation is read before the request and checked again after it, so a response from an outdated
 * session is dropped. Only then is the user stored and fetched, and a session event emitted for
 * key.
 */
package app.core

import org.json.JSONObject

class OAuthSignIn(
    private val key: String,
    private val idToken: String,
    private val nonce: String?
) {
    suspend fun run() {
        val startedAt = ApiClient.generation
        val params = JsonFactory.newParams()
        params.put("provider", "google")
        params.put("id_token", idToken)
        if (!nonce.isNullOrEmpty()) params.put("nonce", nonce)
        val body = JsonFactory.toMap(params)
        val response = if (ApiClient.canUpgrade()) {
            ApiClient.requestWithRetry("POST", "/auth_user/upgrade/oauth", body)
        } else {
            PingClient.request("POST", "/auth/oauth/native", body)
        }
        val content = response.body
        if (!response.isSuccess) {
            // Uses a non-empty error_description from a JSON body if there is one, and otherwise
            // the response message.
            val detail = (content as? JSONObject)?.optString("error_description")?.takeIf { it.isNotEmpty() }
            throw ApiException(response.code, detail ?: response.message)
        }
        // The session changed while the request was in flight
        if (startedAt != ApiClient.generation) throw StaleGenerationError
        val user = ApiClient.parseSession(content) ?: throw NullUserError
        ApiClient.refreshAccess(user, key, startedAt)
        ApiClient.fetchCurrentUser()
        ApiClient.emitSessionEvent(key)
    }
}
