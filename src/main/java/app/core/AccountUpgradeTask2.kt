package app.core

import org.json.JSONObject
import kotlin.jvm.internal.Ref

/**
 * Mise à niveau du compte avec email et mot de passe. Si l'email est déjà
 * utilisé, les comptes sont fusionnés. Dans les deux cas, l'utilisateur courant
 * est ensuite rechargé et [resultFlag] passe à true.
 */
internal class AccountUpgradeTask2(
    private val email: String,
    private val password: String,
    private val token: String,
    private val resultFlag: Ref.BooleanRef,
) {
    suspend fun run() {
        // Read before any request so closeSession or refreshAccess receives the generation from
        // the start of this upgrade.
        val generation = ApiClient.generation

        val upgrade = ApiClient.requestWithRetry(
            method = "POST",
            path = "/auth_user/upgrade",
            body = mapOf("email" to email, "password" to password),
        )

        if (!upgrade.isSuccess) {
            val body = upgrade.body
            // Only a 400 whose JSON body has error_code "email_taken" leads to a merge; any other
            // failure throws.
            val emailTaken = upgrade.code == 400 &&
                body is JSONObject &&
                body.optString("error_code") == "email_taken"
            if (!emailTaken) throw ApiException(upgrade.code, upgrade.message)

            // Email déjà utilisé → fusion des comptes.
            val merge = ApiClient.requestWithRetry(
                method = "POST",
                path = "/auth_user/merge",
                body = mapOf("email" to email, "password" to password),
            )
            if (!merge.isSuccess) throw ApiException(merge.code, merge.message)
            // A successful merge without a parseable session is still treated as a
            // NetworkException.
            val session = ApiClient.parseSession(merge.body) ?: throw NetworkException
            ApiClient.refreshAccess(session, token, generation)
        } else {
            // Mise à niveau réussie : ferme la session puis la rafraîchit.
            ApiClient.holdForConfirmation(generation, token)
            ApiClient.refreshSession()
        }

        ApiClient.fetchCurrentUser()

        // Set only after the user reload returns; any exception above leaves the flag unchanged.
        resultFlag.element = true
    }
}
