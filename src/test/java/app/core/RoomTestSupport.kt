package app.core

import app.core.backend.AblyServer
import app.core.backend.RoomBackend
import io.ably.lib.realtime.AblyRealtime
import io.ably.lib.rest.Auth
import io.ably.lib.types.ClientOptions
import kotlinx.coroutines.runBlocking
import org.json.JSONObject
import org.robolectric.RuntimeEnvironment

/** The two stand-ins a room test runs against: the Ably service and the backend with its room paths. */
internal class RoomStandIns {
    val ably: AblyServer = AblyServer.start().useAsAppRealtime()
    val backend: RoomBackend = RoomBackend.start(ably)

    init {
        backend.useAsAppBackend()
        runBlocking {
            ApiClient.initialize(RuntimeEnvironment.getApplication())
            if (ApiClient.hasSession()) ApiClient.signOut(null)
            // A reconnect an earlier test's sign-out left running ends before this test's starts.
            RealtimeManager.pendingJob?.join()
        }
    }

    /** Signs the app up and in as [email]; returns the user id. */
    fun signIn(email: String, name: String = "Ada"): String = runBlocking {
        ApiClient.signUp(email, "correct horse", name)
        ApiClient.confirmEmail(email, "correct horse", backend.lastMail(email)!!)
        ApiClient.currentUser()!!.id
    }

    /** Another user, on another device: signed up and in directly with the backend. */
    fun peer(email: String, name: String = "Bo"): Peer = runBlocking {
        PingClient.request("POST", "/auth/signup", mapOf("email" to email, "password" to "long enough", "name" to name))
        PingClient.request("POST", "/auth/confirm", mapOf("email" to email, "code" to backend.lastMail(email)))
        val login = PingClient.request("POST", "/auth/login", mapOf("email" to email, "password" to "long enough"))
        Peer((login.body as JSONObject).getString("access_token"), backend.account(email).id)
    }

    fun stop() {
        runBlocking {
            if (ApiClient.hasSession()) ApiClient.signOut(null)
            RoomManager.reset()
            // Leaving a room reconnects the realtime client in the background; that ends here.
            RealtimeManager.pendingJob?.join()
        }
        RealtimeManager.disconnect()
        // DeviceSync's tasks (when a test started them) follow the room's end on the main thread;
        // what is left queued there is dropped when the test ends.
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idle()
        RealtimeManager.presenceListener = null
        RealtimeManager.channelListener = null
        backend.stop()
        ably.stop()
    }
}

/**
 * Starts DeviceSync for a test. Its tasks start once per process, and the listeners it installs
 * then (presence, channel, members) may have been cleared by an earlier test, so they are put back
 * as its tasks install them.
 */
internal fun startDeviceSync() {
    DeviceSync.init(RuntimeEnvironment.getApplication())
    RealtimeManager.presenceListener = PresenceListener(0)
    runBlocking {
        RealtimeTask(2, null, 23).invoke(this)
        RealtimeTask(2, null, 24).invoke(this)
    }
}

/** Waits for [check] while running what DeviceSync posts to the main thread, first run included. */
internal fun idleUntil(check: () -> Boolean): Boolean = eventually {
    org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idle()
    check()
}

internal class Peer(val token: String, val id: String) {
    fun call(method: String, path: String, body: Map<String, Any?>? = null): ApiResponse =
        runBlocking { PingClient.request(method, path, body, token) }

    /** This user's own Ably client, with tokens from the backend as the app gets them. */
    fun realtime(): AblyRealtime {
        val options = ClientOptions()
        val setting = System.getProperty("nornerix.ably.host")
        options.realtimeHost = setting.substringBeforeLast(':')
        options.restHost = options.realtimeHost
        options.port = setting.substringAfterLast(':').toInt()
        options.tls = false
        options.authCallback = Auth.TokenCallback {
            Auth.TokenRequest.fromJson(call("POST", "/auth_user/realtime/token").body.toString())
        }
        return AblyRealtime(options)
    }
}

/** Waits up to five seconds for [check]. */
internal fun eventually(check: () -> Boolean): Boolean {
    val deadline = System.currentTimeMillis() + 20_000
    while (System.currentTimeMillis() < deadline) {
        if (check()) return true
        Thread.sleep(25)
        // The test runs on the main thread, so what is posted there (Play services' task results
        // that the attestation of each request waits for) runs while waiting, as on a device.
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idle()
    }
    return check()
}
