package app.core

import org.json.JSONArray
import org.json.JSONObject

/**
 * One backend answer: the HTTP status, the body parsed as JSON (a JSONObject or JSONArray, or the
 * plain text when it is not JSON, null when empty) and the body's raw text, or the status line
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
            return ApiResponse(code, body, trimmed.ifEmpty { statusLine ?: code.toString() })
        }
    }
}

/** A backend answer with a failure status. */
class ApiException(val code: Int, val body: Any?) : Exception("server $code: $body")
