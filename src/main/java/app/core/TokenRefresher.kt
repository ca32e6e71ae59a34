package app.core

import java.util.concurrent.CancellationException
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.sync.withLock

internal object TokenRefresher {

    suspend fun refresh() {
        // Captured before taking the lock, so a caller that waited behind another refresh sees the
        // rotated token and returns without sending a second request.
        val startToken = (ApiClient.state.value.session ?: throw NotSignedInError).refreshToken
        ApiClient.refreshMutex.withLock {
            // Snapshot of the generation: if it moves while this refresh runs, the result is
            // discarded rather than published.
            val deadline = ApiClient.generation
            // Re-check under the lock: another call may have already rotated
            // the session while we waited.
            val current = ApiClient.state.value.session ?: throw NotSignedInError
            if (current.refreshToken != startToken) return
            val response = PingClient.request(
                method = "POST",
                path = "/auth/refresh",
                body = mapOf("refresh_token" to startToken)
            )
            if (!response.isSuccess) {
                if (deadline != ApiClient.generation) {
                    // The generation changed while the refresh was in flight:
                    // drop the response.
                    throw StaleGenerationError
                }
                if (ApiClient.isRefreshFailure(response)) {
                    ApiClient.signOut(deadline)
                }
                throw ApiException(response.code, response.message)
            }
            if (deadline != ApiClient.generation) {
                throw StaleGenerationError
            }
            // The session may have been replaced while the request was in flight.
            check(ApiClient.state.value.session?.refreshToken == startToken) { throw StaleGenerationError
            }
            val session = ApiClient.parseSession(response.body)
                ?: run {
                    // Token rotation succeeded but the body was unreadable:
                    // invalidate the current generation.
                    ApiClient.signOut(deadline)
                    throw NullUserError
                }
            // Persist and publish the new session only if nothing changed meanwhile.
            var updated = false
            try {
                // Re-checked under sessionMutex so storage and published state change together.
                ApiClient.sessionMutex.withLock {
                    if (deadline == ApiClient.generation &&
                        ApiClient.state.value.session?.refreshToken == startToken
                    ) {
                        ApiClient.tokens.save(session, AppUrls.get().name, false)
                        ApiClient.state.update { old -> old.copy(session = session) }
                        updated = true
                    }
                }
            } catch (e: CancellationException) {
                // Cancellation is rethrown as is so it never becomes a SessionPersistException or
                // advances the generation.
                throw e
            } catch (e: Exception) {
                // Advance only if no other call has moved the generation since the snapshot.
                if (deadline == ApiClient.generation) {
                    ApiClient.signOut(deadline)
                }
                throw SessionPersistException
            }
            // Reached when the re-check failed.
            if (!updated) throw StaleGenerationError
        }
    }
}
