package app.core

import org.json.JSONObject

/**
 * Mise à niveau du compte avec email et mot de passe. Si l'email est déjà
 * utilisé, les comptes sont fusionnés. Dans les deux cas, l'utilisateur courant
 * est ensuite rechargé et [resultFlag] passe à true.
 */
internal class AccountUpgradeTask2(
    private val email: String,
    private val password: String,
    private val token: String,
    private val resultFlag: BooleanRef,
) {
    suspend fun run() {
        // Read before any request so closeSession or refreshAccess receives the generation from
        // the start of this upgrade.
        val generation = AuthManager.generation

        val upgrade = AuthManager.instance.requestWithRetry(
            method = "POST",
            path = "/auth_user/upgrade",
            body = mapOf("email" to email, "password" to password),
        )

        if (!upgrade.isSuccess()) {
            val body = upgrade.body
            // Only a 400 whose JSON body has error_code "email_taken" leads to a merge; any other
            // failure throws.
            val emailTaken = upgrade.statusCode == 400 &&
                body is JSONObject &&
                body.optString("error_code") == "email_taken"
            if (!emailTaken) throw ApiException(upgrade.statusCode, upgrade.message)

            // Email déjà utilisé → fusion des comptes.
            val merge = AuthManager.instance.requestWithRetry(
                method = "POST",
                path = "/auth_user/merge",
                body = mapOf("email" to email, "password" to password),
            )
            if (!merge.isSuccess()) throw ApiException(merge.statusCode, merge.message)
            // A successful merge without a parseable session is still treated as a
            // NetworkException.
            val session = AuthManager.parseSession(merge.body) ?: throw NetworkException
            AuthManager.refreshAccess(session, token, generation)
        } else {
            // Mise à niveau réussie : ferme la session puis la rafraîchit.
            AuthManager.closeSession(generation, token)
            AuthManager.refreshSession()
        }

        AuthManager.instance.fetchCurrentUser()

        // Set only after the user reload returns; any exception above leaves the flag unchanged.
        resultFlag.value = true
    }
}
