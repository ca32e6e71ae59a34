package app.core

import android.net.Uri
import org.robolectric.RuntimeEnvironment
import app.core.backend.BackendServer
import java.net.HttpURLConnection
import java.net.URL
import kotlinx.coroutines.runBlocking

/** Starts the backend stand-in for a test and leaves ApiClient signed out against it. */
internal fun startBackend(): BackendServer = runBlocking {
    val server = BackendServer.start().useAsAppBackend()
    ApiClient.initialize(RuntimeEnvironment.getApplication())
    if (ApiClient.hasSession()) ApiClient.signOut(null)
    ApiClient.clearPendingOAuth()
    server
}

/** Follows redirects as the browser would, up to the app's own nornerix:// link. */
internal fun followToApp(start: String): Uri {
    var url = start
    repeat(5) {
        val connection = URL(url).openConnection() as HttpURLConnection
        connection.instanceFollowRedirects = false
        val location = connection.getHeaderField("Location")
        connection.disconnect()
        checkNotNull(location) { "no redirect from $url (${connection.responseCode})" }
        if (location.startsWith("nornerix:")) return Uri.parse(location)
        url = location
    }
    error("too many redirects")
}

/** Signs up and confirms an account directly with the backend, as another device would. */
internal fun registeredAccount(server: BackendServer, email: String, password: String) = runBlocking {
    PingClient.request("POST", "/auth/signup", mapOf("email" to email, "password" to password, "name" to "Other"))
    PingClient.request("POST", "/auth/confirm", mapOf("email" to email, "code" to server.lastMail(email)))
}
