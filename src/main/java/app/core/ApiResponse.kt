package app.core

import org.json.JSONArray
import org.json.JSONObject

/**
 * One backend answer: the HTTP status, the body parsed as JSON (a JSONObject or JSONArray, or the
 * plain text when it is not JSON, null when empty) and its message: the server's own words (a JSON
 * body's error_description, the field OAuthSignIn reads), else the body's text, or the status line
 * when the body is empty.
 */
class ApiResponse(val code: Int, val body: Any?, val message: String) {
    val isSuccess: Boolean get() = code in 200..299

    override fun toString(): String = "ApiResponse(code=$code, message=$message)"

    companion object {
        fun parse(code: Int, text: String?, statusLine: String?): ApiResponse {
            val trimmed = text?.trim().orEmpty()
            val body: Any? = when {
                trimmed.isEmpty() -> null
                trimmed.startsWith("{") -> runCatching { JSONObject(trimmed) }.getOrElse { trimmed }
                trimmed.startsWith("[") -> runCatching { JSONArray(trimmed) }.getOrElse { trimmed }
                else -> trimmed
            }
            return ApiResponse(code, body, describe(body) ?: trimmed.ifEmpty { statusLine ?: code.toString() })
        }

        /** A JSON body's error_description, or null. */
        fun describe(body: Any?): String? = (body as? JSONObject)?.optString("error_description")?.takeIf { it.isNotEmpty() }
    }
}

/**
 * A backend answer with a failure status and what is shown of it ([ApiClient.errorMessage]): the
 * message or body handed in, a JSON body by its error_description.
 */
class ApiException(val code: Int, body: Any?) : Exception() {
    val body: Any? = ApiResponse.describe(body) ?: body

    override val message: String get() = "server $code: ${this.body}"
}
