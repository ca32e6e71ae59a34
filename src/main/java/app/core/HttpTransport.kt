/*
 * Performs one blocking HTTP exchange per call to send. It opens a connection to the environment's
 * base address plus the path, sets the method, timeouts and JSON headers, and writes the body if
 * there is one. It then reads the reply as UTF-8 text and hands the code, text and status message
 * to ApiResponse.parse. Once the connection is open, it is disconnected even when a step throws.
 */
package app.core

import java.io.IOException
import java.net.HttpURLConnection
import java.net.URL

/**
 * Sends requests to the backend of the current environment (AppUrls) over HttpURLConnection.
 * Blocking; PingClient calls it on the IO dispatcher.
 */
class HttpTransport(private val connectTimeoutMs: Int, private val readTimeoutMs: Int) {

    @Throws(IOException::class)
    fun send(path: String, method: String, body: String?, headers: Map<String, String>?): ApiResponse {
        val connection = URL(AppUrls.get().base + path).openConnection() as HttpURLConnection
        try {
            connection.requestMethod = method
            connection.connectTimeout = connectTimeoutMs
            connection.readTimeout = readTimeoutMs
            connection.useCaches = false
            connection.setRequestProperty("Accept", "application/json")
            connection.setRequestProperty("User-Agent", PingClient.userAgent)
            // Caller headers are set after Accept and User-Agent, so a caller header with the same
            // name replaces them.
            headers?.forEach { (name, value) -> connection.setRequestProperty(name, value) }
            if (body != null) {
                connection.doOutput = true
                connection.setRequestProperty("Content-Type", "application/json; charset=utf-8")
                connection.outputStream.use { it.write(body.toByteArray(Charsets.UTF_8)) }
            }
            val code = connection.responseCode
            // Codes of 400 and up are read from errorStream, which can be null; the text then
            // becomes null instead of throwing.
            val stream = if (code >= 400) connection.errorStream else connection.inputStream
            val text = stream?.use { String(it.readBytes(), Charsets.UTF_8) }
            return ApiResponse.parse(code, text, connection.responseMessage)
        } finally {
            connection.disconnect()
        }
    }

    companion object {
        @JvmStatic
        val shared = HttpTransport(15_000, 30_000)
    }
}
