package app.core

import android.os.Build
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.json.JSONObject

object PingClient {

    /**
     * Built once, when the object is first accessed; it reflects the device release and model at
     * that time.
     */
    val userAgent: String = "SampleClient-Android/1.4.7 (Android ${Build.VERSION.RELEASE}; ${Build.MODEL})"

    /**
     * Sends an HTTP request to the backend on the IO dispatcher.
     */
    suspend fun request(
        method: String,
        path: String,
        body: Map<String, Any?>? = null,
        accessToken: String? = null,
    ): ApiResponse {
        val customHeaders = accessToken?.let { mapOf("Authorization" to "Bearer $it") }
        val bodyContent = body?.let { JSONObject(it).toString() }
        // The transport is resolved on the caller's thread; only the send itself moves to the IO
        // dispatcher.
        val transport = HttpTransport.shared
        return withContext(Dispatchers.IO) {
            // send takes the path before the method, which is the reverse of this function's
            // parameter order.
            transport.send(path, method, bodyContent, customHeaders)
        }
    }

    /**
     * Sends an authorized request on the caller's thread, with extra headers (attestation).
     */
    fun execute(
        path: String,
        method: String,
        accessToken: String,
        headers: Map<String, String>,
        body: Map<String, Any?>?,
    ): ApiResponse =
        HttpTransport.shared.send(
            path,
            method,
            body?.let { JSONObject(it).toString() },
            headers + ("Authorization" to "Bearer $accessToken"),
        )

    /**
     * Sends a GET request to the ping endpoint; failures are caught.
     */
    suspend fun ping() {
        try {
            val result = request(method = "GET", path = "/ping")
            // Log inputs are prepared, but no log line is emitted.
            val logLevel = LogConfig.level
            val logTag = AppConfig.get().logTag
            val message = "${result.code} ${result.body}"
        } catch (e: Exception) {
            val logLevel = LogConfig.level
            val logTag = AppConfig.get().logTag
            val message = e.toString()
        }
    }
}
