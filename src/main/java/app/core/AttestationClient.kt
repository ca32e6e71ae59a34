/*
 * Builds request headers that carry a Play Integrity token bound to one request.
 * `buildAttestHeaders` fetches a server challenge, then hashes the challenge, method and path, and
 * asks the cached token provider for a token over that hash. `initIntegrityProvider` prepares the
 * provider once under a mutex and keeps the manager for later preparations. A failure at any step
 * returns an empty map, so the request goes out without attestation headers.
 */
package app.core

import android.content.Context
import android.util.Base64
import com.google.android.gms.tasks.Task
import com.google.android.play.core.integrity.IntegrityManagerFactory
import com.google.android.play.core.integrity.StandardIntegrityManager
import com.google.android.play.core.integrity.StandardIntegrityManager.PrepareIntegrityTokenRequest
import com.google.android.play.core.integrity.StandardIntegrityManager.StandardIntegrityTokenProvider
import com.google.android.play.core.integrity.StandardIntegrityManager.StandardIntegrityTokenRequest
import kotlinx.coroutines.currentCoroutineContext
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import org.json.JSONObject
import java.security.MessageDigest
import java.util.Locale
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

object AttestationClient {
    /**
     * Must be assigned before first use; until then `initIntegrityProvider` returns false and
     * every header request yields an empty map.
     */
    lateinit var appContext: Context
    private var integrityManager: StandardIntegrityManager? = null
    /**
     * Read outside the mutex on the fast path and cleared from the catch in `buildAttestHeaders`,
     * so writes must be visible across threads.
     */
    @Volatile
    private var integrityProvider: StandardIntegrityTokenProvider? = null
    private val initMutex = Mutex()

    /**
     * Bridges a Play services Task to suspension: success resumes with the result, a cancelled
     * task cancels the coroutine, and a failure is rethrown at the await point.
     */
    private suspend fun <T> awaitTask(task: Task<T>): T =
        suspendCancellableCoroutine { continuation ->
            task.addOnSuccessListener { result ->
                continuation.resume(result)
            }
            task.addOnCanceledListener {
                continuation.cancel()
            }
            task.addOnFailureListener { error ->
                continuation.resumeWithException(error)
            }
        }

    suspend fun buildAttestHeaders(method: String, path: String): Map<String, String> {
        // Without a prepared provider no challenge is fetched at all.
        if (!initIntegrityProvider()) return emptyMap()

        return try {
            val challengeResponse = ApiClient.requestWithRetry(
                method = "GET",
                path = "/auth_user/attest/challenge",
                null,
            )
            val challengeBody = challengeResponse.body as? JSONObject
            val challenge = challengeBody?.optString("challenge").orEmpty()
            // A failed response and a missing or empty challenge both throw into the catch below
            // and end in an empty map.
            if (!challengeResponse.isSuccess || challenge.isEmpty()) {
                error("challenge unavailable")
            }

            // Uppercased with Locale.ROOT so "post" always becomes "POST", whatever the device
            // locale is.
            val normalizedMethod = method.uppercase(Locale.ROOT)
            // Keys are written in a fixed order, and these exact bytes are both hashed and sent in
            // X-Attest-Client-Data, so the hash and the header describe the same text.
            val clientData = """{"challenge":${JSONObject.quote(challenge)},"method":${JSONObject.quote(normalizedMethod)},"path":${JSONObject.quote(path)}}"""
                .toByteArray(Charsets.UTF_8)
            // A SHA-256 digest is 32 bytes, which URL-safe Base64 without padding turns into 43
            // characters.
            val requestHash = Base64.encodeToString(
                MessageDigest.getInstance("SHA-256").digest(clientData),
                Base64.URL_SAFE or Base64.NO_PADDING or Base64.NO_WRAP,
            )

            // Read again here because a concurrent failure may have cleared the field since the
            // check at the top.
            val provider = integrityProvider ?: error("integrity provider unavailable")
            val integrityResponse = awaitTask(
                provider.request(
                    StandardIntegrityTokenRequest.builder()
                        .setRequestHash(requestHash)
                        .build()
                )
            )
            // The client data header uses standard Base64 with padding kept, unlike the URL-safe
            // request hash.
            mapOf(
                "X-Play-Integrity-Token" to integrityResponse.token(),
                "X-Play-Integrity-Package" to appContext.packageName,
                "X-Attest-Client-Data" to Base64.encodeToString(clientData, Base64.NO_WRAP),
            )
        } catch (_: Throwable) {
            // A cancelled caller is cancelled again here and keeps the provider.
            currentCoroutineContext().ensureActive()
            // Any other failure drops the provider so the next call prepares a new one; the
            // manager is kept.
            integrityProvider = null
            emptyMap()
        }
    }

    internal suspend fun initIntegrityProvider(): Boolean {
        if (!::appContext.isInitialized) return false
        if (integrityProvider != null) return true

        // Checked again under the lock so that callers arriving at once prepare only one provider.
        return initMutex.withLock {
            if (integrityProvider != null) return@withLock true

            val manager = integrityManager ?: IntegrityManagerFactory.createStandard(appContext).also {
                integrityManager = it
            }
            try {
                val provider = awaitTask(
                    manager.prepareIntegrityTokenProvider(PrepareIntegrityTokenRequest.builder().build())
                )
                integrityProvider = provider
                true
            } catch (_: Throwable) {
                // Leaves the provider null, so the next call tries to prepare again.
                false
            }
        }
    }
}
