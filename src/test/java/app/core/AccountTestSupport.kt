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
    // Signing out leaves the room and reconnects the realtime client: no realtime service here,
    // so it is pointed at a closed loopback port.
    val closedPort = java.net.ServerSocket(0, 1, java.net.InetAddress.getLoopbackAddress()).use { it.localPort }
    System.setProperty("nornerix.ably.host", java.net.InetAddress.getLoopbackAddress().hostAddress + ":" + closedPort)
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

/**
 * Runs the main looper until the store's account work and the account request have settled
 * (PassStore's jobs and a request's last step run there, and a step left queued when a test ends
 * is dropped), or five seconds have passed.
 */
internal fun idle() {
    val looper = org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper())
    val deadline = System.currentTimeMillis() + 5_000
    do {
        looper.idle()
        val state = PassStore.state.value
        if (!state.refreshing && !PassStore.offerings.value.loading && (state.ready || !ApiClient.hasUsableAccount()) && !ApiClient.stateView.value.loading) return
        Thread.sleep(20)
    } while (System.currentTimeMillis() < deadline)
}
